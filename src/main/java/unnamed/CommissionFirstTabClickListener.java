/*
 * Click handler that moves the commission activity's view pager to page 0 whenever the view it is
 * attached to is tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.commission.CommissionActivity;

public class CommissionFirstTabClickListener implements View.OnClickListener {
    final CommissionActivity activity;

    public CommissionFirstTabClickListener(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
