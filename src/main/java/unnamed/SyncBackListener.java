/*
 * Shows sync-back progress in the activity. Progress updates a text view and logs, completion
 * hands over to the activity, and timeout hides the sync view and rebuilds the main view.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.network.INetworkEvent.SyncBackProgressEvent;

public class SyncBackListener implements SyncBackProgressEvent {
    final HomeActivity activity;

    public SyncBackListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncBackProgress(int percent) {
        if (activity.syncBackProgressText != null) {
            // Text is the home title followed by the percent, so 40 gives the title then "40%".
            activity.syncBackProgressText.setText(activity.homeTitle + percent + "%");
        }
        Log.d(activity.tag, "onSyncBackProgress " + percent + "%");
    }

    @Override
    public void onSyncBackComplete() {
        Log.d(activity.tag, "onSyncBackComplete");
        activity.updateViewOnSyncBackComplete();
    }

    @Override
    public void onSyncBackTimeout() {
        Log.w(activity.tag, "onSyncBackTimeout");
        // If the sync view is already null, the timeout only logs and initView is not called.
        if (activity.syncBackView != null) {
            activity.syncBackView.setVisibility(View.GONE);
            activity.initView();
        }
    }
}
