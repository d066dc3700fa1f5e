/*
 * Hides the soft keyboard tied to the fragment's search box as soon as the user starts dragging
 * the list.
 */
package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;

public class RecommendScrollListener implements AbsListView.OnScrollListener {

    final FgmRecommendationGameCircleList fragment;

    public RecommendScrollListener(FgmRecommendationGameCircleList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger drag counts; flinging and idle states leave the keyboard as it is.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchInput);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
}
