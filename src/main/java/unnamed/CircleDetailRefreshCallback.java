/*
 * Handles the result of a circle-detail refresh. It logs the code and message under the fragment's
 * tag, even when the fragment is detached. While attached, it stops refreshing and on code 0
 * reloads the circle from CircleService into the fragment and header, then updates subscribe
 * status and the banner. Other codes show an error toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;

public class CircleDetailRefreshCallback extends ResultCallback {

    final GameCircleDetailFragment fragment;

    public CircleDetailRefreshCallback(GameCircleDetailFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        // Logged before the attachment check, so late results still reach the log.
        Log.d(GameCircleDetailFragment.getSourceTag(fragment), "code = " + code + "; msg = " + message);
        if (fragment.isAdded()) {
            GameCircleDetailFragment.callStopRefreshing(fragment);
            if (code == 0) {
                CircleInfo circle = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(GameCircleDetailFragment.getCircleId(fragment));
                if (circle != null) {
                    GameCircleDetailFragment.setCircleInfo(fragment, circle);
                    GameCircleDetailFragment.getHeader(fragment).setCircleInfo(GameCircleDetailFragment.getCircleInfo(fragment));
                }
                // Passes true here, where CircleDetailLoadCallback passes false; what the flag
                // changes is decided inside the fragment.
                GameCircleDetailFragment.callNotifySubscribeStatus(fragment, true);
                GameCircleDetailFragment.callUpdateBannerForCurrentTab(fragment);
                return;
            }
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        }
    }
}
