/*
 * Reports the outcome of saving a group setting: a saved toast when the error code is 0, otherwise
 * an error toast carrying the code and text. No loading indicator is touched here.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class GroupSettingCallback extends ResultCallback {
    final FgmTemgGroupConfig config;

    public GroupSettingCallback(FgmTemgGroupConfig config, Object target) {
        super(target);
        this.config = config;
    }

    @Override
    public void onResult(int errorCode, String text, Object... args) {
        if (errorCode != 0) {
            UiHelper.showErrorToastWithCode(this.config.getActivity(), errorCode, text);
        } else {
            UiHelper.showToastResString(this.config.getActivity(), R.string.group_setting_saved);
        }
    }
}
