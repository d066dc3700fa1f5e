/*
 * Click handler that shares the topic only when checkFollowCircle passes for the detail page; a
 * failed check leaves the click with no further action in this listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class DetailSubmitClickListener implements View.OnClickListener {

    final FgmGameCircleItemDetail detail;

    public DetailSubmitClickListener(FgmGameCircleItemDetail detail) {
        this.detail=detail;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (FgmGameCircleItemDetail.checkFollowCircle(detail)) {
            FgmGameCircleItemDetail.shareTopic(detail);
        }
    }
}
