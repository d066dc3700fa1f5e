/*
 * Refreshes the follow count of new-game rows when join status changes. For each id in the event
 * it asks the presenter for a stored row position, skipping -1 and id 0. It then reads followedNum
 * from the new-game list at that position and tells the view to resize that row with the default
 * state.
 */
package unnamed;

import com.rennonix.ga.model.game.GameDetailInfo;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

import java.util.List;

class NewGameJoinStatusListener implements IGameCircleEvent.IGameCircleJoinStatusChangeEvent {
    final NewGameAreaPresenter presenter;

    NewGameJoinStatusListener(NewGameAreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onJoinStatusChange(int[] gameId, int[] joinStatus) {
        // A null id array is ignored, and the joinStatus array is never read.
        if (gameId != null) {
            for (int id : gameId) {
                int position = presenter.getStatus(id);
                if (position != -1 && id != 0) {
                    // The position indexes the service's new-game list, so it must match the order
                    // passed to onGameListLoaded in loadGames.
                    List<GameDetailInfo> games = ManagerProxy.getManager(GameService.class).getNewGameList();
                    GameDetailInfo gameDetailInfo = games.get(position);
                    int join = gameDetailInfo.followedNum;
                    presenter.view.onItemSizeChanged(presenter.getStatus(id), GameDownloadPresenter.DEFAULT_STATE,join);
                }
            }
        }
    }
}
