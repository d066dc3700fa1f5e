/*
 * Handles a tap on a game in the master-piece list. It opens the game's web page through the
 * presenter's activity, then reports a statistics event whose name depends on where the game sits.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.game.GameDetailInfo;

class MasterPieceClickListener implements View.OnClickListener {
    final GameListPresenter presenter;
    final GameDetailInfo info;
    final int position;

    MasterPieceClickListener(GameListPresenter presenter,
            GameDetailInfo info,
            int position) {
        this.presenter = presenter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.openGameWebPage(presenter.getActivity(), info.gameAreaUrl, info.gameId);
        // Only a top game at row 0 counts as the top game. A top game at any other row, or a
        // non-top game at row 0, is reported as other.
        if (info.isTop && position == 0) {
            StatisticReporter.reportEvent(presenter.getActivity(), "master_piece_top_game", info.gameName);
        } else {
            StatisticReporter.reportEvent(presenter.getActivity(), "master_piece_other_game", info.gameName);
        }
    }
}
