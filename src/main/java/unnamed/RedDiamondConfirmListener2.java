/*
 * Positive-button handler of the red-diamond confirm dialog. It starts the fetch through the outer
 * callback's fragment with the package, row view, position and the diamond amount the server
 * quoted, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class RedDiamondConfirmListener2 implements View.OnClickListener {
    final RedDiamondFetchCallback outer;
    final int amount;
    final AlertDialogFgm dialog;

    RedDiamondConfirmListener2(RedDiamondFetchCallback red_diamond_CallBack, int amount, AlertDialogFgm alertOkCancelldialog) {
        this.outer=red_diamond_CallBack;
        this.amount=amount;
        this.dialog=alertOkCancelldialog;
    }

    public void onClick(View v) {
        this.outer.fragment.fetchGiftPackageWithRedDiamonds(this.outer.giftPackage, this.outer.view, this.amount, this.outer.position);
        this.dialog.dismiss();
    }
}
