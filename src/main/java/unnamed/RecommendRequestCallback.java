/*
 * Applies the outcome of the recommended-circles request to the fragment it holds.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;

/**
 * Recommended circles fetched: ends the pull refresh and the loading state, shows the list and,
 * when due, the recommend dialog.
 */
public class RecommendRequestCallback extends ResultCallback {
    final FgmRecommendationGameCircleList fragment;

    public RecommendRequestCallback(FgmRecommendationGameCircleList fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        // These resets run for every result, so a failed request also takes the list out of its
        // loading state.
        fragment.listView.onRefreshComplete();
        fragment.emptyView.setShowLoading(false);
        fragment.loadingView.setVisibility(View.GONE);
        // Zero means success; the dialog is offered only while the fragment is not paused.
        if (result == 0) {
            fragment.updateList();
            if (!FgmRecommendationGameCircleList.isPausedState(fragment)) {
                fragment.showRecommendDialogIfNeeded();
            }
        } else if (fragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), result, msg);
        }
    }
}
