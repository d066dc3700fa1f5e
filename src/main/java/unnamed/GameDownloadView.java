package unnamed;

import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.List;

/**
 * What a home game area shows for its presenter. Rows are addressed by their position in the
 * area (the presenter keeps game id to position).
 */
public interface GameDownloadView {

    void onGameListLoaded(List<GameDetailInfo> list);

    void onLoadFailed(int position, int gameType, int errorCode, String errorMsg);

    void onLoadProgress(int position, float progress);

    void onLoadSucceeded(int position);

    /**
     * A join status changed: state is GameDownloadPresenter.DEFAULT_STATE, followedNum the
     * circle's new follower count.
     */
    void onItemSizeChanged(int position, int state, int followedNum);

    void onItemStateChanged(int position, ActionState state);
}
