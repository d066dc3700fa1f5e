/*
 * Opens the help page whose address comes from a string resource, through the app's web-page
 * opener with false as its last argument.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.home.HomeActivity;

public class HelpClickListener implements View.OnClickListener {
    final HomeActivity activity;

    public HelpClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.getString(R.string.root_alert_help_url);
        NavigationUtil.openWebPageWithDownload(activity, url, false);
    }
}
