package unnamed;

import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Guild members for the contact picker: those not listed yet are added after what the list
 * already holds, and the list is shown again.
 */
public class GuildMemberListCallback extends ResultCallback {
    final SelectContactFragment fragment;
    final List<Contact> contacts;

    public GuildMemberListCallback(SelectContactFragment fragment, Object owner, List<Contact> contacts) {
        super(owner);
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String message, Object... data) {
        if (code != 0 || data.length == 0 || !fragment.isAdded()) {
            return;
        }
        Set<String> listed = new HashSet<String>();
        for (Contact contact : contacts) {
            listed.add(contact.getAccount());
        }
        for (GuildMemberInfo member : (List<GuildMemberInfo>) data[0]) {
            if (listed.add(member.getAccount())) {
                contacts.add(member);
            }
        }
        fragment.refreshContactList(contacts);
    }
}
