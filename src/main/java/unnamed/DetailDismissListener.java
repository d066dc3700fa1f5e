/*
 * Dialog dismiss listener that clears the detail page's followDialog reference, so the page keeps
 * no reference to a dismissed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class DetailDismissListener implements DialogInterface.OnDismissListener {

    final FgmGameCircleItemDetail detail;

    public DetailDismissListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        detail.followDialog = null;
    }
}
