/*
 * Confirm action of the download dialog: it dismisses the dialog, then starts the game download
 * with the stored position and show flag.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class ConfirmDialogClickListener2 implements View.OnClickListener {
    final FgmGameCircleItemDetail detail;
    final int position;
    final boolean show;
    public ConfirmDialogClickListener2(FgmGameCircleItemDetail detail,int position,boolean show) {
        this.detail = detail;
        this.position = position;
        this.show = show;
    }
    @Override
    public void onClick(View view) {
        detail.downloadDialog.dismiss();
        FgmGameCircleItemDetail.downloadGame3(detail,position, show);
    }
}
