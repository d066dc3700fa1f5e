package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rennonix.ga.client.home.HomeActivity;

/**
 * "去设置" of the home screen's floating window prompt: opens the system overlay permission page.
 * The result returns to the activity under request code 100.
 */
public class FloatPermissionClickListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    public FloatPermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(23)
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 100);
    }
}
