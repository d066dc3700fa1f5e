/*
 * Positive-button handler of the red diamond confirm dialog. It asks the fragment to fetch the
 * package for the quoted diamond price, using the package, view and position held by the price
 * callback, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class RedDiamondConfirmClickListener implements View.OnClickListener {
    final RedDiamondPriceCallback owner;
    final int diamonds;
    final AlertDialogFgm dialog;

    RedDiamondConfirmClickListener(RedDiamondPriceCallback  owner, int diamonds, AlertDialogFgm dialog) {
        super();
        this.owner = owner;
        this.diamonds = diamonds;
        this.dialog = dialog;
    }

    @Override 
    public void onClick(View v) {
        this.owner.fragment.fetchGiftPackageWithRedDiamonds(this.owner.pkg, this.owner.view, this.diamonds, this.owner.position);
        this.dialog.dismiss();
    }
}
