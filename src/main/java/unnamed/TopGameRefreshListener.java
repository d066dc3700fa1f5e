/*
 * Pull-to-refresh handler for the top game list: each pull calls refreshFragmentList with false,
 * then hides the empty view's content.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.gamecircles.TopGameFragment;

public class TopGameRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TopGameFragment fragment;

    public TopGameRefreshListener(TopGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        TopGameFragment.refreshFragmentList(fragment, false);
        fragment.emptyView.hideContent();
    }
}
