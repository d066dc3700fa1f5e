/*
 * Handles a top game list result for TopGameFragment with the same steps as the backup callback.
 * The spinner always stops; success gives the first argument's list to the adapter and sets the
 * empty tips, and failure shows an error unless silent and wires TopGameReloadListener.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.TopGameFragment;

import java.util.List;

public class TopGameListCallback extends ResultCallback {
    final TopGameFragment fragment;
    final boolean silent;

    public TopGameListCallback(TopGameFragment fragment, Object source, boolean silent) {
        super(source);
        this.fragment = fragment;
        this.silent = silent;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... objects) {
        TopGameFragment.getListView(fragment).onRefreshComplete();
        // The adapter's games are replaced only on success and are left untouched on failure.
        if (errorCode == 0) {
            List games = (List) objects[0];
            fragment.adapter.setGames(games);
            fragment.emptyView.setEmptyTips(fragment.getString(R.string.top_game_list_empty), R.drawable.empty_game_list);
        } else {
            if (!silent) {
                UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, errorMsg);
            }
            fragment.emptyView.setReloadClickListener(new TopGameReloadListener(this));
        }
    }
}
