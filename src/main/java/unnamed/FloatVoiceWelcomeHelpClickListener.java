/*
 * On click, launches the new-contact activity through NavigationUtil from the welcome fragment's
 * current activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceWelcome;

public class FloatVoiceWelcomeHelpClickListener implements View.OnClickListener {

    final FgmFloatVoiceWelcome fragment;

    public FloatVoiceWelcomeHelpClickListener(FgmFloatVoiceWelcome fgmFloatVoiceWelcome) {
        this.fragment = fgmFloatVoiceWelcome;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startNewContactActivity(this.fragment.getActivity());
    }
}
