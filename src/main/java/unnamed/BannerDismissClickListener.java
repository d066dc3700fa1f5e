/*
 * On click, resets the activity's root-alert flag to false; no view is hidden by this listener
 * itself.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.home.HomeActivity;

public class BannerDismissClickListener implements View.OnClickListener {
    final HomeActivity activity;

    public BannerDismissClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootAlertShown = false;
    }
}
