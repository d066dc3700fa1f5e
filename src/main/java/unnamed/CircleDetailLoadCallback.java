/*
 * Handles the result of loading a circle's details for GameCircleDetailFragment. While the
 * fragment is attached, it first stops the refresh indicator. On code 0 it reloads the circle from
 * CircleService into the fragment and header, then updates subscribe status (with false) and the
 * banner. Any other code shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;

public class CircleDetailLoadCallback extends ResultCallback {

    final GameCircleDetailFragment fragment;

    public CircleDetailLoadCallback(GameCircleDetailFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        // Results that arrive after the fragment is detached are dropped entirely, including
        // errors.
        if (fragment.isAdded()) {
            GameCircleDetailFragment.callStopRefreshing(fragment);
            if (code == 0) {
                CircleInfo circle = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(GameCircleDetailFragment.getCircleId(fragment));
                // A null lookup keeps the previous circle info and header, but subscribe status
                // and the banner are still updated.
                if (circle != null) {
                    GameCircleDetailFragment.setCircleInfo(fragment, circle);
                    GameCircleDetailFragment.getHeader(fragment).setCircleInfo(GameCircleDetailFragment.getCircleInfo(fragment));
                }
                GameCircleDetailFragment.callNotifySubscribeStatus(fragment, false);
                GameCircleDetailFragment.callUpdateBannerForCurrentTab(fragment);
                return;
            }
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        }
    }
}
