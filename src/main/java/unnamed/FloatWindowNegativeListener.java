package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.user.setting.ActFloatVoice;

/**
 * Refusing the float window permission only closes the dialog; the voice ball then stays off.
 */
public class FloatWindowNegativeListener implements DialogInterface.OnClickListener {
    final ActFloatVoice activity;

    public FloatWindowNegativeListener(ActFloatVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
