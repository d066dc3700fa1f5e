/*
 * Moves the recharge lottery pager forward one page when the current index is within the adapter's
 * item count.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;

public class RechargeLotteryNextClickListener implements View.OnClickListener {

    final RechargeLotteryDialogFragment fragment;

    public RechargeLotteryNextClickListener(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Example with 3 items: on index 0 the pager moves to index 1.
        if (RechargeLotteryDialogFragment.getViewPager(fragment).getCurrentItem() <= RechargeLotteryDialogFragment.getPagerAdapter(fragment).getCount()-1) {
            RechargeLotteryDialogFragment.getViewPager(fragment).setCurrentItem(RechargeLotteryDialogFragment.getViewPager(fragment).getCurrentItem()+1);
        }
    }
}
