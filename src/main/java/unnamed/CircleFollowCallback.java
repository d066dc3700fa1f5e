/*
 * Reacts to the result of a follow request. On code 0 it marks the fragment's circle as followed,
 * refreshes subscribe status and the banner, and shows a toast only when showToast was set. Other
 * codes are ignored without any message.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleFollowCallback extends ResultCallback {

    final GameCircleDetailFragment fragment;
    final boolean showToast;

    public CircleFollowCallback(GameCircleDetailFragment fragment, Object target, boolean show) {
        super(target);
        this.fragment = fragment;
        this.showToast = show;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        if (code == 0) {
            // Requires the fragment's circle info to be non-null whenever a success arrives.
            GameCircleDetailFragment.getCircleInfo(fragment).setFollow(true);
            GameCircleDetailFragment.callNotifySubscribeStatus(fragment, true);
            GameCircleDetailFragment.callUpdateBannerForCurrentTab(fragment);
            if (this.showToast) {
                UiHelper.showToastResString(fragment.getActivity(), R.string.download_start_tips);
            }
        }
    }
}
