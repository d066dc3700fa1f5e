/*
 * Dialog button handler that calls the float voice activity's
 * checkAndShowFloatWindowPermissionDialog. The dialog and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.user.setting.ActFloatVoice;

public class FloatVoicePermissionListener implements DialogInterface.OnClickListener {

  final ActFloatVoice activity;

  public FloatVoicePermissionListener(ActFloatVoice activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.checkAndShowFloatWindowPermissionDialog();
  }
}
