package unnamed;

import com.rennonix.ga.client.contact.SelectContactFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Appends the first page of guild members after the chairman and admins the picker already
 * shows, skipping those already listed, and refreshes the list.
 */
public class GuildChairmanListCallback extends ResultCallback {
    final SelectContactFragment fragment;
    final List<Contact> contacts;

    public GuildChairmanListCallback(SelectContactFragment fragment, Object owner, List<Contact> contacts) {
        super(owner);
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code == 0) {
            Set<String> listed = new HashSet<String>();
            for (Contact contact : contacts) {
                listed.add(contact.getAccount());
            }
            for (Contact member : (List<Contact>) data[0]) {
                if (listed.add(member.getAccount())) {
                    contacts.add(member);
                }
            }
            fragment.refreshContactList(contacts);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        }
    }
}
