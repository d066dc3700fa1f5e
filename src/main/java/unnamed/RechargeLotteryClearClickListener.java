/*
 * Close handler for the recharge lottery dialog: clears the stored lottery info through
 * RechargeLotteryService, then dismisses the dialog; unlike remove, it does not reload the pager.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;

public class RechargeLotteryClearClickListener implements View.OnClickListener {

    final RechargeLotteryDialogFragment fragment;

    public RechargeLotteryClearClickListener(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(RechargeLotteryService.class).clearRechargeLotteryInfo();
        fragment.dismiss();
    }

}
