/*
 * Completes a like or unlike request for a topic. On failure it shows the error, flips the like
 * checkbox back and re-enables it. On success it shows a liked or canceled toast, broadcasts
 * likeSuccess with the new state through EventCenter, and re-enables the checkbox.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;

public class DetailLikeCallback extends ResultCallback {

    final FgmGameCircleItemDetail detail;
    final boolean liked;

    public DetailLikeCallback(FgmGameCircleItemDetail detail, Object target, boolean isLiked) {
        super(target);
        this.detail = detail;
        this.liked = isLiked;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(detail.getActivity(), code, message);
            // liked is the requested state, so !liked restores the checkbox; for example, a failed
            // like (true) leaves it unchecked.
            FgmGameCircleItemDetail.getLikeCheckBox(detail).setChecked(!liked);
            FgmGameCircleItemDetail.getLikeCheckBox(detail).setEnabled(true);
            return;
        }

        if (liked) {
            UiHelper.showToastResId(detail.getActivity(), R.string.like_success);
        } else {
            UiHelper.showToastResId(detail.getActivity(), R.string.like_canceled);
        }
        EventCenter.notifyClients(ICircleInputEvent.class, "likeSuccess", liked);
        // Re-enabled on both paths, so the checkbox becomes usable again however the request ends.
        FgmGameCircleItemDetail.getLikeCheckBox(detail).setEnabled(true);
    }
}
