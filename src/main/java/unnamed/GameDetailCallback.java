package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.game.GameDetailInfo;

/**
 * Presenter of a home game area (hot, new, masterpiece): the area fragments drive it, the bound
 * rows call back into it for download, pause, retry, start and follow.
 */
public interface GameDetailCallback {

    void init();

    void addEvents();

    void onResume();

    void onHidden();

    void reloadGames();

    void loadGames();

    void bindGameItem(GameDetailInfo gameDetailInfo, View view, int position);

    void bindItemView(GameDetailInfo gameDetailInfo, View view, int position);

    void registerEventHandler();

    Context getContext();

    int getProgress(int gameId);

    void onDownloadClick(GameDetailInfo gameDetailInfo);

    void onPauseClick(GameDetailInfo gameDetailInfo);

    void onRetryClick(GameDetailInfo gameDetailInfo);

    void onStartGameClick(GameDetailInfo gameDetailInfo);

    void bindFollowButton(GameDetailInfo gameDetailInfo, int key, StatusButton statusButton);
}
