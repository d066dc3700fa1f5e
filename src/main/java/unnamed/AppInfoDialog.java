/*
 * Shows a non-cancelable alert listing the installed version name and version code and the channel
 * details read from ChannelInfo2. The OK button is the only way to close it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.VersionUtil;

public class AppInfoDialog {

    public static void showAppInfo(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = VersionUtil.getLocalVer(context).toString(context);
        }
        builder.setTitle("Application Info");
        String msg = "Current Version :" + versionName + "\nCurrent Version Code:" + VersionUtil.getVersionCode(context) + "\nAPK Channel:" + ChannelInfo2.getChannel() + "\nORG Channel:" + ChannelInfo2.getDistChannel();
        // The guild line is added only for a positive app id, and the invite code line only when
        // the feature text isn't blank.
        if (ChannelInfo2.getAppId() > 0) {
            msg = msg + "\nAPK Guild:" + ChannelInfo2.getAppId();
        }
        if (!StringUtils.isBlank(ChannelInfo2.getFeatureInfoText())) {
            msg = msg + "\nInvite Code:" + ChannelInfo2.getFeatureInfoText();
        }
        builder.setMessage(msg);
        // Back presses and outside taps don't close the dialog; DismissOnClickListener on OK does.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DismissOnClickListener());
        Dialog dialog = builder.create();
        dialog.show();
    }

}
