/*
 * Removes the lottery entry on the currently shown page through RechargeLotteryService, then has
 * the dialog reload its data so the pager reflects the removal.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;

public class RechargeLotteryRemoveClickListener implements View.OnClickListener {

    final RechargeLotteryDialogFragment fragment;

    public RechargeLotteryRemoveClickListener(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The current pager index selects the item, so page index 1 removes the second entry of
        // the adapter.
        ManagerProxy.getManager(RechargeLotteryService.class).removeRechargeLotteryInfo(
                RechargeLotteryPagerAdapter.itemAt(RechargeLotteryDialogFragment.getPagerAdapter(fragment),
                        RechargeLotteryDialogFragment.getViewPager(fragment).getCurrentItem()), false);
        fragment.loadData();
    }
}
