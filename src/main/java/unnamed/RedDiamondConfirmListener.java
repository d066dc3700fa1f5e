/*
 * Positive-button handler for the red diamond dialog. Through the owning DetailRedDiamondCallback,
 * it asks the detail activity to fetch the package with the stored id and diamond amount, then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class RedDiamondConfirmListener implements View.OnClickListener {
    final DetailRedDiamondCallback owner;
    final int packageId;
    /**
     * Holds the diamond amount taken from data[1], not a package count.
     */
    final int count;
    final AlertDialogFgm dialog;

    RedDiamondConfirmListener(DetailRedDiamondCallback owner, int packageId, int count, AlertDialogFgm dialog) {
        this.owner = owner;
        this.packageId = packageId;
        this.count = count;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.activity.fetchGiftPackageWithRedDiamonds(this.packageId, this.count);
        this.dialog.dismiss();
    }
}
