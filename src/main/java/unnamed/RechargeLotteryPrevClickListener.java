/*
 * Moves the recharge lottery pager back one page unless it already shows the first page.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;

public class RechargeLotteryPrevClickListener implements View.OnClickListener {

    final RechargeLotteryDialogFragment fragment;

    public RechargeLotteryPrevClickListener(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 3 goes to 2; index 0 fails the check and stays put.
        if (RechargeLotteryDialogFragment.getViewPager(fragment).getCurrentItem() >= 1) {
            RechargeLotteryDialogFragment.getViewPager(fragment).setCurrentItem(RechargeLotteryDialogFragment.getViewPager(fragment).getCurrentItem()-1);
        }
    }
}
