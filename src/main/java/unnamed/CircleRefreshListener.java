/*
 * Bridges the swipe-to-refresh gesture to the fragment's refresh of its current tab; it keeps no
 * state beyond the fragment reference.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GameCircleDetailFragment fragment;

    public CircleRefreshListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        GameCircleDetailFragment.callRefreshCurrentTab(fragment);
    }
}
