/*
 * Click handler for the splash screen that hands its fixed URL to SplashActivity.onSplashUrlClick.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.splash.SplashActivity;

public class SplashUrlClickListener implements View.OnClickListener {

    final SplashActivity activity;
    final String url;

    public SplashUrlClickListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onClick(View v) {
        // A blank URL makes the click do nothing.
        if (!StringUtils.isBlank(url)) {
            SplashActivity.onSplashUrlClick(activity, url);
        }
    }
}
