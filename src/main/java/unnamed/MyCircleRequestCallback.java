package unnamed;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;

/**
 * Result of requesting my circles: ends the refresh and shows the list the service now holds,
 * or the error.
 */
public class MyCircleRequestCallback extends ResultCallback {
    final GameCircleListFragment fragment;

    public MyCircleRequestCallback(GameCircleListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        GameCircleListFragment.getRefreshLayout(fragment).stopRefreshing();
        if (result == 0) {
            GameCircleListFragment.syncCircleList(fragment);
        } else if (!GameCircleListFragment.isPausedState(fragment)) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), result, msg);
        }
    }
}
