/*
 * Keeps the recharge lottery dialog's page counter and arrows in step with the selected pager
 * page; the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;

public class RechargeLotteryPageListener implements ViewPager.OnPageChangeListener {

    final RechargeLotteryDialogFragment fragment;

    public RechargeLotteryPageListener(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so selecting index 2 of 5 items shows 3 of 5.
        RechargeLotteryDialogFragment.updateCountText(fragment, position + 1,
                RechargeLotteryDialogFragment.getPagerAdapter(fragment).getCount());
        RechargeLotteryDialogFragment.updateArrows(fragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
