/*
 * Refreshes the held circle list fragment whenever the joined circles change. Both id arrays are
 * ignored, so every change causes a full refresh.
 */
package unnamed;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

/**
 * Joining or quitting a circle changes my circle list.
 */
public class CircleUpdateListener implements IGameCircleEvent.IGameCircleJoinStatusChangeEvent {
    final GameCircleListFragment fragment;

    public CircleUpdateListener(GameCircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinStatusChange(int[] coverageGameIds, int[] gameIds) {
        GameCircleListFragment.refreshFragment(fragment);
    }
}
