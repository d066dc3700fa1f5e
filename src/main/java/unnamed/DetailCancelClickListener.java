package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class DetailCancelClickListener implements View.OnClickListener {

    final FgmGameCircleItemDetail detail;

    public DetailCancelClickListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The comment button opens the reply panel, only when checkFollowCircle passes; otherwise
        // this click has no effect.
        if (FgmGameCircleItemDetail.checkFollowCircle(detail)) {
            FgmGameCircleItemDetail.replyTopic(detail);
        }
    }
}
