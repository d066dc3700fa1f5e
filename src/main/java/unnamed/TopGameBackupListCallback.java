/*
 * Handles a backup top game list result for TopGameFragment. It always stops the pull-to-refresh
 * spinner first. On success it hands the list in the first argument to the adapter and sets the
 * empty tips; on failure it shows an error unless silent and wires a reload button.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.TopGameFragment;

import java.util.List;

public class TopGameBackupListCallback extends ResultCallback {
    final TopGameFragment fragment;
    final boolean silent;

    public TopGameBackupListCallback(TopGameFragment fragment, Object source, boolean silent) {
        super(source);
        this.fragment = fragment;
        this.silent = silent;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... objects) {
        TopGameFragment.getListView(fragment).onRefreshComplete();
        if (errorCode == 0) {
            List games = (List) objects[0];
            fragment.adapter.setGames(games);
            fragment.emptyView.setEmptyTips(fragment.getString(R.string.top_game_list_empty), R.drawable.empty_game_list);
        } else {
            if (!silent) {
                UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, errorMsg);
            }
            // The reload listener refreshes the fragment's list with false; the adapter is not
            // touched on failure.
            fragment.emptyView.setReloadClickListener(new TopGameBackupReloadListener(this));
        }
    }
}
