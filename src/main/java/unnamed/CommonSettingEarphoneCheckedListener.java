/*
 * Reacts to compound buttons in the common settings screen changing state. Only the earphone
 * playback switch has an effect: its new checked value is written straight into UserSettings, and
 * any other button sharing this listener is ignored.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.FragmentCommonSetting;

public class CommonSettingEarphoneCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FragmentCommonSetting fragment;

    public CommonSettingEarphoneCheckedListener(FragmentCommonSetting fragmentCommonSetting) {
        this.fragment = fragmentCommonSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.setup_common_playearphone:
                ManagerProxy.getManager(UserSettings.class).setEarphonePlayVoice(isChecked);
                return;
            default:
                return;
        }
    }
}
