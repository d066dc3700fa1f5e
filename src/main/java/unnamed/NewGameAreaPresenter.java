/*
 * Specializes GameDownloadPresenter for the new-game area. The game list comes straight from
 * GameService's new-game list, and each row is bound with status, progress and a click listener.
 * Join-status events are handled in addition to the inherited handlers.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.List;

public class NewGameAreaPresenter extends GameDownloadPresenter {
    public NewGameAreaPresenter(GameDownloadView view, Fragment fragment) {
        super(view, fragment);
    }

    @Override
    public void onHidden() {
        // ignore it
    }

    @Override
    public void bindItemView(GameDetailInfo gameDetailInfo, View view, int position) {
        // Status is recorded for the circle id and progress for the game id, each with this row's
        // position, before the item view is bound.
        setStatus(gameDetailInfo.circleId, position);
        setProgress(gameDetailInfo.gameId, position);
        GameItemBinder.bindGameDetail(gameDetailInfo, view, position, this);
        view.setOnClickListener(new NewGameClickListener(this, gameDetailInfo));
    }

    @Override
    public void loadGames() {
        GameService service = ManagerProxy.getManager(GameService.class);
        // The list goes to the view in the order returned, and NewGameJoinStatusListener indexes
        // the same service list by position.
        List<GameDetailInfo> newGames = service.getNewGameList();
        view.onGameListLoaded(newGames);
    }

    @Override
    public void registerEventHandler() {
        // The base handlers are kept by calling super first, and the join listener is then
        // registered with the fragment as source.
        super.registerEventHandler();
        EventCenter.addHandlerWithSource(fragment, new NewGameJoinStatusListener(this));
    }
}
