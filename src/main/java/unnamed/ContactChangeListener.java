/*
 * Sends every contact event, whether new, changed or removed, to the user detail activity's
 * removeContact with the affected account list, so all three kinds are handled the same way. The
 * public constructor takes a UserDetailAccessMarker that it never reads; it only delegates to the
 * private constructor.
 */
package unnamed;

import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.List;

public class ContactChangeListener implements GenericContactEvent.ContactChange {
    final UserDetailActivity activity;

    private ContactChangeListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    public ContactChangeListener(UserDetailActivity activity, UserDetailAccessMarker marker) {
        this(activity);
    }

    @Override
    public void onContactNew(List<String> accountList) {
        activity.removeContact( accountList);
    }

    @Override
    public void onContactChange(List<String> accountList) {
        activity.removeContact( accountList);
    }

    @Override
    public void onContactRemove(List<String> accountList) {
        activity.removeContact( accountList);
    }
}
