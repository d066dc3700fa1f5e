package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rennonix.ga.client.user.setting.ActFloatVoice;

/**
 * "去设置" of ActFloatVoice's float window prompt: opens the system overlay permission page for
 * this app. Refusing ("拒绝") only closes the prompt; the voice ball then stays off.
 */
public class FloatWindowNegativeListener implements DialogInterface.OnClickListener {
    final ActFloatVoice activity;

    public FloatWindowNegativeListener(ActFloatVoice activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(23)
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
