/*
 * On an app version change, sets a should_recommend flag for the current user's uid in the
 * lastuserlogin preferences when the version moves from below 33816578 to at least that value.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.app.history.IVersionChangeEvent;

class VersionChangeRecommendListener implements IVersionChangeEvent {
    final GameCircleManager manager;

    VersionChangeRecommendListener(GameCircleManager gameCircleManager) {
        this.manager = gameCircleManager;
    }

    @Override
    public void onVersionChange(int last, int now) {
        Log.d(this.manager.className, "old " + last + " new " + now);
        // last must be positive, so a change with last of 0 or less never sets the flag; for
        // example 33816577 to 33816578 sets it, while 33816578 to 33816579 does not.
        if (last > 0 && last < 33816578 && now >= 33816578) {
            Log.d(this.manager.className, "should recommend");
            ResourceHelper.getPreferencesProxy("lastuserlogin").putBoolean(String.format("should_recommend_%d", new Object[]{Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid())}), true);
        }
    }
}
