/*
 * Refreshes the follow count of top-game rows when join status changes. For each non-zero id with
 * a stored position other than -1, it reads followedNum from GameService's best-game list at that
 * position and reports it to the view with the default state. That position must index the same
 * best-game list.
 */
package unnamed;

import com.rennonix.ga.model.game.GameDetailInfo;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

class TopGameJoinStatusListener implements IGameCircleEvent.IGameCircleJoinStatusChangeEvent {
    final GameListPresenter presenter;

    TopGameJoinStatusListener(GameListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onJoinStatusChange(int[] gameId, int[] joinStatus) {
        if (gameId != null) {
            for (int id : gameId) {
                int position = presenter.getStatus(id);
                if (position != -1 && id != 0) {
                    GameDetailInfo item = ManagerProxy.getManager(GameService.class).getBestGameList().get(position);
                    int join = item.followedNum;
                    presenter.view.onItemSizeChanged(position, GameDownloadPresenter.DEFAULT_STATE, join);
                }
            }
        }
    }
}
