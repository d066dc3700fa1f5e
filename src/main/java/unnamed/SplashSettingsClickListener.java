/*
 * Opens the system app-details settings for this app from the splash permission dialog and then
 * dismisses that dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.rennonix.ga.client.splash.SplashActivity;

public class SplashSettingsClickListener implements View.OnClickListener {

    final SplashActivity activity;

    public SplashSettingsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The package: URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Started for result with request code 100, so the return arrives in the activity's
        // onActivityResult with that code.
        activity.startActivityForResult(intent, 100);
        SplashActivity.getPermissionDialog(activity).dismiss();
    }
}
