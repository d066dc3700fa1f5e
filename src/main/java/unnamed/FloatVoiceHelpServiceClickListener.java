/*
 * On click, opens a chat screen through NavigationUtil from the help fragment's activity, with a
 * fixed account name passed as the conversation target.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceHelp;

public class FloatVoiceHelpServiceClickListener implements View.OnClickListener {

    final FgmFloatVoiceHelp fragment;

    public FloatVoiceHelpServiceClickListener(FgmFloatVoiceHelp fgmFloatVoiceHelp) {
        this.fragment = fgmFloatVoiceHelp;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startChattingActivityWithAccount(this.fragment.getActivity(), "kefu");
    }
}
