package unnamed;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;
import com.rennonix.ga.model.game.Game;

import java.util.List;

public class SearchGameCallback extends ResultCallback {
    final GameManageAddFragment fragment;

    public SearchGameCallback(GameManageAddFragment fragment, Object referer) {
        super(referer);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... args) {
        // The searching flag and loading indicator are reset before the error check, so a failed
        // search also ends the busy state.
        fragment.searching = false;
        UiHelper.dismissLoading();
        if (errorCode == 0) {
            List<Game> gameList = (List<Game>) args[0];
            // The title shows the result count between two fixed strings. args[0] must be the
            // result list.
            String text = "\u5171" + gameList.size() + "\u7ed3\u679c";
            fragment.titleText.setText(text);
            fragment.gameAdapter.setGames(gameList);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, errorMsg);
        }
    }
}
