package unnamed;

import com.rennonix.ga.client.contact.SelectContactFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The details of recent-chat users that were not known yet arrive here one by one. The list is
 * then rebuilt from the chat list with the details received so far, without asking again.
 */
public class ContactDetailRefreshCallback extends ResultCallback {
    final SelectContactFragment fragment;
    private final Map<String, Contact> details = new HashMap<String, Contact>();

    public ContactDetailRefreshCallback(SelectContactFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code != 0 || data.length == 0 || !(data[0] instanceof Contact) || !fragment.isAdded()) {
            return;
        }
        Contact detail = (Contact) data[0];
        details.put(detail.getAccount(), detail);
        List<Contact> contacts = new ArrayList<Contact>();
        for (SessionItem item : ManagerProxy.getManager(ChatListApi.class).getChatList()) {
            Contact contact = AccountUtils.getContact(item.account);
            if (contact == null) {
                contact = details.get(item.account);
            }
            if (contact != null) {
                contacts.add(contact);
            }
        }
        fragment.refreshContactList(contacts);
    }
}
