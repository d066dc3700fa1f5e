package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;

/**
 * The reload button of my circle list: shows the refresh and requests the list again.
 */
public class MyCircleReloadListener implements View.OnClickListener {
    final GameCircleListFragment fragment;

    public MyCircleReloadListener(GameCircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameCircleListFragment.getRefreshLayout(fragment).startRefreshing();
        GameCircleListFragment.requestCircles(fragment);
    }
}
