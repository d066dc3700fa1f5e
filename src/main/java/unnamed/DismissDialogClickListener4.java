/*
 * Closes the detail screen's download dialog without any other action.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class DismissDialogClickListener4 implements View.OnClickListener{
    final FgmGameCircleItemDetail detail;
    public DismissDialogClickListener4(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onClick(View view) {
        detail.downloadDialog.dismiss();
    }
}
