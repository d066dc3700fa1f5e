/*
 * Click handler that opens the gift package apply hall screen from the fragment's current
 * activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;

public class GiftHelpClickListener implements View.OnClickListener {
    final NewGiftFragment fragment;

    public GiftHelpClickListener(NewGiftFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startGiftPackageApplyHallActivity(this.fragment.getActivity());
    }
}
