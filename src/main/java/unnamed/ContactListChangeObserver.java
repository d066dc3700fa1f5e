/*
 * Rebuilds the fragment's list on every contact list change: the event's contacts are converted,
 * and the special contacts from ContactService are placed in front of them.
 */
package unnamed;

import com.rennonix.ga.client.contact.ContactFragment;

import java.util.Iterator;
import java.util.List;

public class ContactListChangeObserver extends ContactEventAdapter {

    final ContactFragment fragment;

    private ContactListChangeObserver(ContactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The click listener argument is not used.
     */
    public ContactListChangeObserver(ContactFragment fragment,
            ContactItemClickListener t) {
        this(fragment);
    }

    @Override
    public void onContactListChange(List<ContactInfo> contactList) {
        super.onContactListChange(contactList);
        List<Contact> specialContacts = AccountUtils
                        .toContacts((List) ManagerProxy.getManager(ContactService.class)
                                        .getSpecialContacts());
        List<Contact> contacts = AccountUtils.toContacts(contactList);
        // The regular "kefu" entry gives way to the special contacts, as in getContactList.
        for (Iterator<Contact> it = contacts.iterator(); it.hasNext(); ) {
            if (it.next().getAccount().equalsIgnoreCase("kefu")) {
                it.remove();
                break;
            }
        }
        contacts.addAll(0, specialContacts);
        fragment.refreshContactList(contacts);
    }

}
