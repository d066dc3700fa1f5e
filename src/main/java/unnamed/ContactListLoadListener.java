/*
 * When contact loading completes, the fragment re-reads getContactList and refreshes its list; the
 * load-begin event is ignored.
 */
package unnamed;

import com.rennonix.ga.client.contact.ContactFragment;
import com.rennonix.ga.service.contact.IContactEvent;

public class ContactListLoadListener implements IContactEvent.ContactListEvent {

    final ContactFragment fragment;

    public ContactListLoadListener(ContactFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onContactListLoadBegin() {
    }

    @Override
    public void onContactListLoadComplete() {
        fragment.refreshContactList(fragment.getContactList());
    }
}
