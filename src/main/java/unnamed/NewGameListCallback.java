/*
 * Receives the new-game circle list result. It always ends the pull-to-refresh spinner first, then
 * checks whether CircleService now holds any circles. On success it sets the empty tips when there
 * are none and redraws the activity. On failure it shows an error unless silent, and when there
 * are no circles it wires a reload action and gives the adapter an empty list.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import java.util.ArrayList;
import java.util.List;

public class NewGameListCallback extends ResultCallback {
    final NewGameActivity activity;
    final boolean silent;

    public NewGameListCallback(NewGameActivity activity, Object source, boolean silent) {
        super(source);
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... args) {
        activity.listView.onRefreshComplete();

        // Emptiness is read from the service's stored list, not from the callback arguments.
        boolean listIsEmpty = ListUtils.isEmpty(ManagerProxy.getManager(CircleService.class).getNewGameCircleList());

        if (errorCode == 0) {
            if (listIsEmpty) {
                activity.emptyView.setEmptyTips(activity.getString(R.string.new_game_circle_list_empty), R.drawable.empty_game_list);
            }
            activity.refreshView();
        } else {
            if (!silent) {
                UiHelper.showErrorToastWithCode(activity, errorCode, errorMsg);
            }
            if (listIsEmpty) {
                // The reload listener calls requestNewGameCircleList(false) through this
                // callback's activity.
                activity.emptyView.setReloadClickListener(new NewGameReloadListener(this));
                List<CircleInfo> infoList = new ArrayList<>();
                activity.newGameAdapter.setCircles(infoList);
            }
        }
    }
}
