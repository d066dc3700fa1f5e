/*
 * Presents the hot games list: the games come from GameService, and each row shows its download
 * state and opens the game's area page on click.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rennonix.ga.model.game.GameDetailInfo;

/**
 * Presenter for the hot games area on the game tab, built on the shared download presenter.
 */
public class HotTopGameAreaPresenter extends GameDownloadPresenter {

    public HotTopGameAreaPresenter(GameDownloadView view, Fragment fragment) {
        super(view, fragment);
    }

    /**
     * Hiding the area takes no action.
     */
    @Override
    public void onHidden() {
        // ignore it
    }

    @Override
    public void bindItemView(final GameDetailInfo gameDetailInfo, View view, int position) {
        // Status is keyed by circleId and progress by gameId, both at the row position, before the
        // shared binder fills the row.
        setStatus(gameDetailInfo.circleId, position);
        setProgress(gameDetailInfo.gameId, position);
        GameItemBinder.bindGameDetail(gameDetailInfo, view, position, this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap under "hot_game_area" with the game name.
                StatisticReporter.reportEvent(getActivity(), "hot_game_area", gameDetailInfo.gameName);
                NavigationUtil.openGameWebPage(getActivity(), gameDetailInfo.gameAreaUrl, gameDetailInfo.gameId);
            }
        });
    }

    @Override
    public void loadGames() {
        view.onGameListLoaded(ManagerProxy.getManager(GameService.class).getHotGameList());
    }
}
