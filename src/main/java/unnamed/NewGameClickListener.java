/*
 * Handles a tap on a new-game row. It logs a new_game_area statistics event with the game name,
 * then opens the game's web page using the presenter's activity and the game's area URL and id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.game.GameDetailInfo;

class NewGameClickListener implements View.OnClickListener {
    final NewGameAreaPresenter presenter;
    final GameDetailInfo gameDetailInfo;

    NewGameClickListener(NewGameAreaPresenter presenter, GameDetailInfo gameDetailInfo) {
        this.presenter = presenter;
        this.gameDetailInfo = gameDetailInfo;
    }

    @Override
    public void onClick(View view) {
        StatisticReporter.reportEvent(presenter.getActivity(), "new_game_area", gameDetailInfo.gameName);
        NavigationUtil.openGameWebPage(presenter.getActivity(), gameDetailInfo.gameAreaUrl, gameDetailInfo.gameId);
    }
}
