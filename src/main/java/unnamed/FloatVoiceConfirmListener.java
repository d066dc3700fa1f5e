/*
 * Dialog button handler for the float voice activity. It calls
 * UsageStatsUtil.openUsageAccessSettings with that activity, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.user.setting.ActFloatVoice;

public class FloatVoiceConfirmListener implements DialogInterface.OnClickListener {

  final ActFloatVoice activity;

  public FloatVoiceConfirmListener(ActFloatVoice activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    UsageStatsUtil.openUsageAccessSettings(activity);
  }
}
