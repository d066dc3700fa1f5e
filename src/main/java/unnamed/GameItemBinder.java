package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.ProgressButton;
import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.game.GameDetailInfo;

/**
 * Binds one game into a row of a home game area, or into a row of the game search results.
 */
public class GameItemBinder {

    /**
     * view is the row, or the download button itself (masterpiece cells); the other views are
     * looked up in the row the view belongs to and skipped when the row has none. A game whose
     * package is ready (or an H5 game) gets the download button, any other the follow button.
     */
    public static void bindGameDetail(GameDetailInfo gameDetailInfo, View view, int position, GameDetailCallback presenter) {
        View row = view.getRootView();
        ImageView icon = (ImageView) row.findViewById(R.id.image_hot_game);
        if (icon != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(presenter.getContext(), gameDetailInfo.gameIconUrl, icon);
        }
        TextView nameText = (TextView) row.findViewById(R.id.text_hot_game_name);
        if (nameText != null) {
            nameText.setText(gameDetailInfo.gameName);
        }
        TextView descText = (TextView) row.findViewById(R.id.text_hot_game_desc);
        if (descText != null) {
            descText.setText(gameDetailInfo.gameDesc);
        }
        TextView countText = (TextView) row.findViewById(R.id.text_player_count);
        if (countText != null) {
            countText.setText(gameDetailInfo.followedNum + presenter.getContext().getString(R.string.play_this_moment));
        }

        ProgressButton downloadButton = view instanceof ProgressButton ? (ProgressButton) view : (ProgressButton) row.findViewById(R.id.btn_download);
        StatusButton followButton = (StatusButton) row.findViewById(R.id.btn_join);
        boolean downloadable = gameDetailInfo.isPackageReady || gameDetailInfo.isH5Game();
        if (followButton != null) {
            followButton.setVisibility(downloadable ? View.GONE : View.VISIBLE);
            if (!downloadable) {
                presenter.bindFollowButton(gameDetailInfo, gameDetailInfo.gameId, followButton);
            }
        }
        if (downloadButton != null) {
            downloadButton.setVisibility(downloadable || followButton == null ? View.VISIBLE : View.GONE);
            bindDownloadState(gameDetailInfo.gameId, downloadButton);
            downloadButton.setOnProgressButtonClickListener(new DetailButtonListener(presenter, gameDetailInfo));
        }
    }

    /**
     * Installed first, then downloading, then interrupted, else the plain download state.
     */
    static void bindDownloadState(int gameId, ProgressButton button) {
        GameDownloadManager3 manager = ManagerProxy.getManager(GameDownloadManager3.class);
        if (manager.isGameInstalled(gameId, DownloadSource.GAME_LIST)) {
            button.setStatus(ActionState.LOADED.value);
        } else if (manager.isGameDownloading(gameId, DownloadSource.GAME_LIST)) {
            button.setProgressRation(manager.getGameDownloadProgress(gameId, DownloadSource.GAME_LIST));
            button.setStatus(ActionState.LOADING.value);
        } else if (manager.isGameDownloadInterrupt(gameId, DownloadSource.GAME_LIST)) {
            button.setProgressRation(manager.getGameDownloadProgress(gameId, DownloadSource.GAME_LIST));
            button.setStatus(ActionState.FAIL.value);
        } else {
            button.setStatus(ActionState.NORMAL.value);
        }
    }

    /**
     * A search result row: name with the searched text highlighted, description, icon and the
     * download and follower counts.
     */
    public static void bindAreaItem(GameAreaAdapter adapter, TopGameViewHolder2 holder, int position) {
        GameItem2 item = adapter.getItem(position);
        adapter.bindSectionHeader(holder.nameText, item.name);
        holder.descText.setText(item.desc);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(adapter.getContext(), item.iconUrl, holder.iconView);
        holder.downloadText.setText(item.downloadTimes + adapter.getContext().getString(R.string.game_download_count_suffix));
        holder.followText.setText(item.followedNum + adapter.getContext().getString(R.string.play_this_moment));
    }

    /**
     * Forwards the download button's clicks to the presenter.
     */
    static class DetailButtonListener implements GameDownloadButtonListener {
        final GameDetailCallback presenter;
        final GameDetailInfo gameDetailInfo;

        DetailButtonListener(GameDetailCallback presenter, GameDetailInfo gameDetailInfo) {
            this.presenter = presenter;
            this.gameDetailInfo = gameDetailInfo;
        }

        @Override
        public void onClickDownload() {
            presenter.onDownloadClick(gameDetailInfo);
        }

        @Override
        public void onClickPause() {
            presenter.onPauseClick(gameDetailInfo);
        }

        @Override
        public void onClickResume() {
            presenter.onRetryClick(gameDetailInfo);
        }

        @Override
        public void onClickStart() {
            presenter.onStartGameClick(gameDetailInfo);
        }
    }
}
