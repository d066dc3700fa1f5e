/*
 * Deferred task that leaves reply mode and hides the reply panel. It is skipped once the fragment
 * no longer has an activity.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class HideLoadingTask implements  Runnable {
    final FgmGameCircleItemDetail detail;

    public HideLoadingTask(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void run() {
        if (detail.getActivity() != null) {
            FgmGameCircleItemDetail.setReplyMode(detail,false);
            detail.hideReplyPanel();
        }
    }
}
