/*
 * Holds the commission info fragment given at construction and, on each click, passes it to the
 * static CommissionInfoFragment.reloadPage helper; the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.commission.CommissionInfoFragment;

/**
 * The retry view loads the commission page again.
 */
public class CommissionRetryClickListener implements View.OnClickListener {
    final CommissionInfoFragment fragment;

    public CommissionRetryClickListener(CommissionInfoFragment commissionInfoFragment) {
        this.fragment = commissionInfoFragment;
    }

    @Override
    public void onClick(View v) {
        CommissionInfoFragment.reloadPage(fragment);
    }
}
