package unnamed;

import com.rennonix.ga.client.contact.NewContactActivity;
import com.rennonix.ga.service.contact.IContactEvent;

/**
 * Usage : Listen new contact notice and clear notice once received.
 */

public class NewContactNoticeListener3 implements IContactEvent.NewContactNotice {
    final NewContactActivity activity;

    public NewContactNoticeListener3(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewContactUnread() {
        // Unread notices are marked read at once while this listener is registered; read notices
        // need no action.
        ManagerProxy.getManager(ContactService.class).markNewContactNoticeRead();
    }

    @Override
    public void onNewContactRead() {

    }
}
