/*
 * Deferred task that makes the picture container visible and leaves reply mode. It does nothing
 * once the fragment has no activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class ShowEmptyViewTask implements  Runnable {
    final FgmGameCircleItemDetail detail;

    public ShowEmptyViewTask(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void run() {
        if (detail.getActivity() != null) {
            FgmGameCircleItemDetail.getPictureContainer(detail).setVisibility(View.VISIBLE);
            FgmGameCircleItemDetail.setReplyMode(detail, false);
        }

    }
}
