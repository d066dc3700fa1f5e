/*
 * Page-change listener that passes each newly selected pager position to the commission activity's
 * updateToolBarView, so the tool bar view is updated for that page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.commission.CommissionActivity;

public class CommissionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommissionActivity activity;

    public CommissionPageChangeListener(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateToolBarView(position);
    }
}
