/*
 * Runnable that shows the join popup for a pending shared session, anchored to HomeActivity's view
 * pager. It polls every second until the pager exists and is attached to a window.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.home.HomeActivity;

public class PendingDialogRunnable implements Runnable {

    public PendingDialogRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a window token the popup cannot be anchored, so the attempt is retried.
        if (activity.viewPager == null || activity.viewPager.getWindowToken() == null) {
            // The anchor view is not attached yet; try again in a second
            Log.i(activity.tag, "post this for ui is not init ");
            // Removing any queued copy first keeps at most one retry pending when run is called
            // from several places.
            activity.mainHandler.removeCallbacks(this);
            activity.mainHandler.postDelayed(this, 1000L);
        } else {
            // When no session is stored, nothing is shown and no retry follows.
            ShareMessage2 session = SessionLoader.loadSession(activity);
            if (session != null) {
                PopupFactory.createJoinPopup(activity, session).show(activity.viewPager);
            }
        }
    }

    final HomeActivity activity;
}
