/*
 * Opens the gift package apply hall screen when tapped, but only while the fragment is still
 * attached to an activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;

public class ShowHelpClickListener implements View.OnClickListener {
    final FindGiftFragment fragment;

    public ShowHelpClickListener(FindGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onClick(View v) {
        if(this.fragment.getActivity() != null) {
            NavigationUtil.startGiftPackageApplyHallActivity(this.fragment.getActivity());
        }
    }
}
