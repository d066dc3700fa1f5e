package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.List;

/**
 * Presenter for the masterpiece (best games) area. The game shown full width in the first cell
 * is the current game; its download events are mirrored into row 0.
 */
public class GameListPresenter extends GameDownloadPresenter {

    int currentGameId;

    public GameListPresenter(GameDownloadView view, Fragment fragment) {
        super(view, fragment);
    }

    @Override
    public void onHidden() {
        // ignore it
    }

    /**
     * Rows are recorded by circle id for join-status lookups and by game id for download events.
     * view is the cell's download button; the tap on the whole cell opens the game page.
     */
    @Override
    public void bindItemView(GameDetailInfo gameDetailInfo, View view, int position) {
        setStatus(gameDetailInfo.circleId, position);
        setProgress(gameDetailInfo.gameId, position);
        GameItemBinder.bindGameDetail(gameDetailInfo, view, position, this);
        view.getRootView().setOnClickListener(new MasterPieceClickListener(this, gameDetailInfo, position));
    }

    @Override
    public void loadGames() {
        List<GameDetailInfo> bestGames = ManagerProxy.getManager(GameService.class).getBestGameList();
        currentGameId = !ListUtils.isEmpty(bestGames) && bestGames.get(0).isTop ? bestGames.get(0).gameId : 0;
        view.onGameListLoaded(bestGames);
    }

    public int getPosition(int gameId) {
        return getProgress(gameId);
    }

    /**
     * Download events go through GameDownloadListener3 (which also toasts failures) instead of
     * the shared handler.
     */
    @Override
    public void registerEventHandler() {
        EventCenter.addHandlerWithSource(fragment, new GameDownloadListener3(this));
        EventCenter.addHandlerWithSource(fragment, new TopGameJoinStatusListener(this));
    }
}
