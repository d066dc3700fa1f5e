/*
 * Both the unread and the read new-contact notices make the activity recompute its contact notice
 * point, so the activity, not the event, decides its state.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.contact.IContactEvent.NewContactNotice;

public class NewContactNoticeListener2 implements NewContactNotice {
    final HomeActivity activity;

    public NewContactNoticeListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewContactUnread() {
        activity.updateContactNoticePointState();
    }

    @Override
    public void onNewContactRead() {
        activity.updateContactNoticePointState();
    }
}
