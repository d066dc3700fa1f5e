/*
 * Writes each toggle straight into UserSettings as the earphone play voice flag. Unlike the
 * friend-verify switch, it shows no loading and waits for no result.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.ActivitySetting;

public class EarphonePlayCheckListener implements CompoundButton.OnCheckedChangeListener {

  final ActivitySetting activity;

  public EarphonePlayCheckListener(ActivitySetting activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    ManagerProxy.getManager(UserSettings.class).setEarphonePlayVoice(isChecked);
  }
}
