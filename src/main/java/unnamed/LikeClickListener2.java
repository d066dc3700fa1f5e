/*
 * Toggles the like on the detail page's topic. After checkFollowCircle passes, it requests the
 * opposite of topicInfo.isLiked; otherwise it unchecks the like checkbox.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class LikeClickListener2 implements View.OnClickListener {

    final FgmGameCircleItemDetail detail;

    public LikeClickListener2(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (FgmGameCircleItemDetail.checkFollowCircle(detail)) {
            if (detail.topicInfo != null) {
                // isLiked is stored as an int, and only 1 counts as liked; for example, 1 requests
                // an unlike and 0 requests a like.
                boolean isLiked = detail.topicInfo.isLiked == 1;
                FgmGameCircleItemDetail.likeTopic3(detail, !isLiked);
            }
        } else {
            // Resets the checkbox when the follow check fails, so a blocked tap leaves it
            // unchecked.
            FgmGameCircleItemDetail.getLikeCheckBox(detail).setChecked(false);
        }
    }
}
