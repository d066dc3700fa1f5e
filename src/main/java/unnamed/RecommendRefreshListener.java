/*
 * On a pull-to-refresh, switches the fragment's empty view to its loading state and asks the
 * fragment to fetch its data again.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;

public class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FgmRecommendationGameCircleList fragment;

    public RecommendRefreshListener(FgmRecommendationGameCircleList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.emptyView.setShowLoading();
        FgmRecommendationGameCircleList.requestData(fragment);
    }
}
