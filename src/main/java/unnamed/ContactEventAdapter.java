/*
 * Implements all three contact list change handlers as empty methods, so a listener can extend
 * this class and override only the events it handles.
 */
package unnamed;

import com.rennonix.ga.service.contact.IContactEvent;

import java.util.List;

public class ContactEventAdapter implements IContactEvent.ContactListChangeHandler {
    @Override
    public void onContactListChange(List<ContactInfo> contacts){
    }

    @Override
    public void onNewContactListChange(List<RecentContact> newContacts){

    }

    @Override
    public void onBandedContactListChange(List<ContactInfo> specialContacts){

    }
}
