/*
 * Pull-to-refresh handler for the new-game list: each pull calls requestNewGameCircleList with
 * false, the same argument the empty-list reload button passes.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.gamecircles.NewGameActivity;

public class NewGameRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NewGameActivity activity;

    public NewGameRefreshListener(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestNewGameCircleList(false);
    }
}
