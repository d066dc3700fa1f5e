/*
 * Forwards the two switches on the chat info fragment to NoDisturbService, keyed by the account of
 * the fragment's contactDetail, so contactDetail must be set before either switch changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.group.temp.FgmChattingInfo;

public class ChatInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FgmChattingInfo fragment;

    public ChatInfoCheckedListener(FgmChattingInfo fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any other button id is ignored.
        switch (compoundButton.getId()) {
            case R.id.cb_temp_group_config_top:
                // The new checked state goes straight to setTopMsg, with no loading message and no
                // result callback.
                ManagerProxy.getManager(NoDisturbService.class).setTopMsg(fragment.contactDetail.account, isChecked);
                break;
            case R.id.cb_temp_group_config_remind:
                // The callback gets the inverse of the switch, while the service gets isChecked
                // itself.
                fragment.callback.setDividerHidden(!isChecked);
                ManagerProxy.getManager(NoDisturbService.class)
                        .setNodistrub(fragment.contactDetail.account, isChecked);
                break;
        }
    }
}
