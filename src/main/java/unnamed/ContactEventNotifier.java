/*
 * Turns contact state changes into EventCenter broadcasts, each method naming a fixed listener
 * interface and method and passing its arguments straight through. Only notifyNewGrowInfo does
 * work of its own, filtering the grow infos before sending.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.contact.IContactEvent;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.util.GenericContactEvent;
import com.rennonix.ga.service.util.InternalGrowInfoEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContactEventNotifier {
    final ContactManager owner;

    ContactEventNotifier(ContactManager owner) {
        this.owner = owner;
    }

    public void notifyContactListChanged(List<ContactInfo> contacts) {
        EventCenter.notifyClients(IContactEvent.ContactListChangeHandler.class, "onContactListChange", contacts);
    }

    public void notifyNewContactListChanged(List<RecentContact> contacts) {
        // Contact list and new-contact list changes share ContactListChangeHandler and differ only
        // in the method name.
        EventCenter.notifyClients(IContactEvent.ContactListChangeHandler.class, "onNewContactListChange", contacts);
    }

    public void notifyContactListLoadBegin() {
        // An empty Object array sends the event with no arguments.
        EventCenter.notifyClients(IContactEvent.ContactListEvent.class, "onContactListLoadBegin", new Object[0]);
    }

    public void notifyContactListLoadComplete() {
        EventCenter.notifyClients(IContactEvent.ContactListEvent.class, "onContactListLoadComplete", new Object[0]);
    }

    public void notifyContactChanged(List<String> contacts) {
        EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactChange", contacts);
    }

    public void notifyContactRemoved(List<String> contacts) {
        EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactRemove", contacts);
    }

    public void notifyNewContactUnread() {
        EventCenter.notifyClients(IContactEvent.NewContactNotice.class, "onNewContactUnread", new Object[0]);
    }

    public void notifyNewContactRead() {
        EventCenter.notifyClients(IContactEvent.NewContactNotice.class, "onNewContactRead", new Object[0]);
    }

    public void notifyNewContactNotification() {
        // The type value 5 passed here is the same one removeNewContactNotification removes by
        // type, so the two must change together. The title and text are read from string resources
        // on every call.
        EventCenter.notifyClients(INotificationEvent.class, "onNotification", "hardCodeAccountForNewContact", Integer.valueOf(5), Integer.valueOf(1), null, ResourceHelper.getString(R.string.notification_new_contact_title), ResourceHelper.getString(R.string.notification_new_contact), Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(false));
    }

    public void removeNewContactNotification() {
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveNotificationByType", new Object[]{Integer.valueOf(5)});
    }

    public <T extends ContactInfo> void notifyNewGrowInfo(List<T> contacts) {
        List infoList = new ArrayList();
        Iterator it = contacts.iterator();
        while (it.hasNext()) {
            ContactInfo contactInfo = (ContactInfo) it.next();
            // info must be non-null on every contact, and an info whose uid is zero or negative is
            // dropped with a warning. Example: contacts with uids 4, 0 and 9 send a list of two
            // infos.
            if (contactInfo.info.getUid() > 0) {
                infoList.add(contactInfo.info);
            } else {
                Log.w(ContactManager.TAG, "drop grow info from account %s ,cause no uid.", new Object[]{contactInfo.account});
            }
        }
        // An empty input, or one whose every uid was dropped, sends no event.
        if (infoList.size() > 0)
            EventCenter.notifyClients(InternalGrowInfoEvent.NewInfoEvent.class, "onNewGrowInfo", new Object[]{infoList});
    }
}
