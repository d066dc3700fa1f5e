/*
 * On click, opens a fixed help web page from the fragment's activity through NavigationUtil, using
 * the variant that shows no right title-bar button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;

public class GameFloatHelpClickListener implements View.OnClickListener {

    final FragmentGameFloat fragment;

    public GameFloatHelpClickListener(FragmentGameFloat fragmentGameFloat) {
        this.fragment = fragmentGameFloat;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.openWebPageWithoutRightButton(this.fragment.getActivity(), "http://help.example/help/index.html#!/entering/voice_ball_help.html");
    }
}
