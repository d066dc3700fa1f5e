/*
 * Click handler that opens the topic's operation dialog only when checkFollowCircle passes;
 * otherwise the click does nothing in this listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class DetailReportClickListener implements View.OnClickListener {

    final FgmGameCircleItemDetail detail;

    public DetailReportClickListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (FgmGameCircleItemDetail.checkFollowCircle(detail)) {
            FgmGameCircleItemDetail.showOperationDialog(detail);
        }
    }
}
