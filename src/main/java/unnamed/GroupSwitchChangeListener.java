/*
 * Persists the three switches of the temporary group settings screen, told apart by view id: top
 * message, no-disturb and call-in window. For each, it mirrors the new state onto the fragment's
 * check box field and stores it for this group through settingService. The no-disturb case also
 * tells the optional callback to hide its divider when the switch is turned off.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class GroupSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FgmTemgGroupConfig config;

    public GroupSwitchChangeListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_temp_group_config_top:
                // If the field is the switch itself, setting the state it already has fires no
                // second change event.
                this.config.topMsgCheck.setChecked(isChecked);
                this.config.settingService.setTopMsg(FgmTemgGroupConfig.getGroupAccount(this.config), isChecked);
                return;
            case R.id.sw_temp_group_config_remind:
                this.config.noDisturbCheck.setChecked(isChecked);
                if (this.config.callback != null) {
                    // Example: turning no-disturb on passes false, so the divider is shown;
                    // turning it off hides it.
                    this.config.callback.setDividerHidden(!isChecked);
                }
                this.config.settingService.setNodistrub(FgmTemgGroupConfig.getGroupAccount(this.config), isChecked);
                return;
            case R.id.sw_temp_group_config_call_in:
                this.config.callWindowCheck.setChecked(isChecked);
                this.config.settingService.setShowCallInWindow(FgmTemgGroupConfig.getGroupAccount(this.config), isChecked);
                return;
            default:
                return;
        }
    }
}
