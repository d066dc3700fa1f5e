/*
 * Sends the message-receive switch to the server. On a change it shows a sending message and
 * updates setting 0 for the account's rawId, and OfficialAccountSettingResultCallback finishes the
 * request. The processing flag is shared with that callback.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;

public class OfficialAccountCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FgmOfficialAccountInfo fragment;
    boolean processing;

    public OfficialAccountCheckedListener(FgmOfficialAccountInfo fragment) {
        this.fragment = fragment;
        this.processing = false;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.official_account_info_msg_receive_cb:
                if (!processing) {
                    // Set before the request and cleared only by the result callback, so switch
                    // changes made while a request is pending send nothing.
                    processing = true;
                    UiHelper.showLoadingMessage(fragment.getActivity(), fragment.getString(R.string.sending));
                    IntObjectMap properties = new IntObjectMap();
                    // 设置项 0：选中为 2，未选中为 1
                    properties.put(0, isChecked ? 2 : 1);
                    fragment.officialAccountService.updateOfficialAccountSettings(FgmOfficialAccountInfo.getAccountInfo(fragment).rawId, properties,
                            new OfficialAccountSettingResultCallback(this, fragment));
                }
                break;
        }
    }
}
