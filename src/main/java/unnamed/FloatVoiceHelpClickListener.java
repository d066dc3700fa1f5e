/*
 * On click, starts the new-contact activity via NavigationUtil, passing the help fragment's
 * current activity as the launching context.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceHelp;

public class FloatVoiceHelpClickListener implements View.OnClickListener {

    final FgmFloatVoiceHelp fragment;

    public FloatVoiceHelpClickListener(FgmFloatVoiceHelp fgmFloatVoiceHelp) {
        this.fragment = fgmFloatVoiceHelp;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startNewContactActivity(this.fragment.getActivity());
    }
}
