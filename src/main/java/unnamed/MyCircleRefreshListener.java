/*
 * Responds to a swipe-to-refresh gesture on the circle list by having the fragment request its
 * circles again.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;

/**
 * Pulling my circle list asks the server for it again.
 */
public class MyCircleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameCircleListFragment fragment;

    public MyCircleRefreshListener(GameCircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        GameCircleListFragment.requestCircles(fragment);
    }
}
