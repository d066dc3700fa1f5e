/*
 * Click handler for the recharge title button; opens the web game environment page from that
 * page's activity.
 */
package unnamed;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final RechargeWebPage page;

    RechargeClickListener(RechargeWebPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.openWebGameEnvPage(page.activity);
    }
}
