/*
 * Handles the hot-games reply for the add screen. The searching flag and loading indicator are
 * cleared first. Error code 0 then sets the escaped title text and loads the returned games into
 * the fragment's adapter, and any other code shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;
import com.rennonix.ga.model.game.Game;

import java.util.List;

public class HotGamesResultCallback extends ResultCallback {
    final GameManageAddFragment fragment;

    public HotGamesResultCallback(GameManageAddFragment fragment, Object referer) {
        super(referer);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... args) {
        fragment.searching = false;
        UiHelper.dismissLoading();
        if (errorCode == 0) {
            // On success, the first extra argument is cast to the game list.
            List<Game> gameList = (List<Game>) args[0];
            String text = "\u70ed\u95e8\u6e38\u620f";
            fragment.titleText.setText(text);
            fragment.gameAdapter.setGames(gameList);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, errorMsg);
        }
    }
}
