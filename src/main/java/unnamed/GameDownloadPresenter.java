/*
 * Base presenter for game list screens. It handles download, pause, retry, start and follow
 * actions on game rows and pushes item states to a GameDownloadView. Concrete subclasses provide
 * loadGames and bindItemView; init, reloadGames and onResume all simply reload, and addEvents
 * registers a GameDownloadEventHandler with the fragment as its source. Per-game progress and
 * status are kept in sparse maps keyed by game id. pendingGameIds is shared with the follow click
 * listener and its join callback, so a row rebound during a request keeps its busy look.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.HashSet;
import java.util.Set;

public abstract class GameDownloadPresenter implements GameDetailCallback {

    public static int DEFAULT_STATE = 1;
    protected GameDownloadView view;
    protected Fragment fragment;
    /**
     * Progress per game id. getProgress reads back -1 for an id never set.
     */
    SparseIntArray progressMap = new SparseIntArray();
    SparseIntArray statusMap = new SparseIntArray();
    DialogFragment dialog;
    /**
     * Ids of games whose follow request is in flight. FollowClickListener2 adds them, and
     * JoinCircleCallback3 removes them when the reply arrives.
     */
    Set<Integer> pendingGameIds = new HashSet();

    @Override
    public Context getContext () {
        return this.getActivity();
    }

    public GameDownloadPresenter (GameDownloadView view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    protected void setProgress (int gameId, int progress) {
        this.progressMap.put(gameId, progress);
    }

    protected void setStatus (int gameId, int status) {
        this.statusMap.put(gameId, status);
    }

    @Override
    public int getProgress (int gameId) {
        // For example, getProgress(42) returns -1 until setProgress(42, p) has been called, and
        // after that it returns p.
        return this.progressMap.get(gameId, -1);
    }

    public int getStatus (int gameId) {
        return this.statusMap.get(gameId, -1);
    }

    /**
     * Hook called just before a native install or download path runs. It is empty here, so
     * subclasses may override it.
     */
    public void onDetailShown (GameDetailInfo gameDetailInfo, int state) {
    }

    @Override
    public void onDownloadClick (GameDetailInfo gameDetailInfo) {
        // H5 games open in the web game screen and never reach the install or download path.
        if (gameDetailInfo.isH5Game()) {
            NavigationUtil.startWebGameActivity(this.getActivity(), gameDetailInfo.webGameUrl);
            return;
        }
        this.onDetailShown(gameDetailInfo, ActionState.NORMAL.value);
        // A game already downloaded for the GAME_LIST source is installed rather than downloaded
        // again.
        if (ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloaded(gameDetailInfo.gameId, DownloadSource.GAME_LIST)) {
            ManagerProxy.getManager(GameDownloadManager3.class).installGame(gameDetailInfo.gameId, DownloadSource.GAME_LIST);
            return;
        }
        this.startDownloadOrWarn(gameDetailInfo.gameId, true);
    }

    @Override
    public void onPauseClick (GameDetailInfo gameDetailInfo) {
        ManagerProxy.getManager(GameDownloadManager3.class).pauseDownloadGame(gameDetailInfo.gameId, DownloadSource.GAME_LIST);
        // After the pause, the row is set to FAIL with its last known progress, the same state a
        // rejected download gets.
        this.view.onItemStateChanged(this.getProgress(gameDetailInfo.gameId), ActionState.FAIL);
    }

    @Override
    public void onRetryClick (GameDetailInfo gameDetailInfo) {
        // A retry goes through the same network check as a first download, but never shows the
        // start toast.
        this.startDownloadOrWarn(gameDetailInfo.gameId, false);
    }

    @Override
    public void onStartGameClick (GameDetailInfo gameDetailInfo) {
        ManagerProxy.getManager(GameService.class).startGame(gameDetailInfo.gameId, new GameStartCallback4(this, this.getActivity()));
    }

    /**
     * With no network, it shows a toast and stops. On Wi-Fi, it downloads at once. Any other
     * network type asks for confirmation first.
     */
    private void startDownloadOrWarn (int gameId, boolean showToast) {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (networkType == NetworkType.UNAVAILABLE) {
            UiHelper.showToastMessage(this.getActivity(), this.getStringRes(R.string.network_unavailable_tip));
            return;
        }
        if (networkType == NetworkType.WIFI) {
            this.downloadGame(gameId, showToast);
            return;
        }
        this.showMobileDataDialog(gameId, showToast);
    }

    private void downloadGame (int gameId, boolean showToast) {
        // The row switches to LOADING before the request is sent, and GameDownloadCallback sets it
        // to FAIL if the request is rejected.
        this.view.onItemStateChanged(this.getProgress(gameId), ActionState.LOADING);
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, DownloadSource.GAME_LIST, new GameDownloadCallback(this, this.getActivity(), showToast, gameId));
        StatisticReporter.reportEvent(this.getActivity(), "game_list_download", String.valueOf(gameId));
    }

    private void showMobileDataDialog (final int gameId, final boolean showToast) {
        // Only one confirmation dialog is kept, so an earlier one is dismissed before the new one
        // replaces the field.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = DialogFactory2.createSimpleAlert(this.getActivity(), this.getStringRes(R.string.download_not_wifi_confirm)).setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener(  ) {

            public void onClick (DialogInterface dialogInterface, int which) {
                // Only the positive button starts the download, with the showToast value captured
                // when the dialog was built.
                GameDownloadPresenter.this.downloadGame(gameId, showToast);
            }
        }).show();
    }

    public FragmentActivity getActivity () {
        return this.fragment.getActivity();
    }

    public String getStringRes (int resId) {
        return this.fragment.getString(resId);
    }

    /**
     * A followed game gets a disabled button in its end state. A game with a follow in flight
     * shows the doing state and keeps its existing listener. Any other game gets the begin state
     * and a new FollowClickListener2.
     */
    @Override
    public void bindFollowButton (final GameDetailInfo gameDetailInfo, final int gameId, StatusButton statusButton) {
        if (gameDetailInfo.isFollowed) {
            statusButton.setEndStatus();
            statusButton.setClickable(false);
            return;
        }
        // Keeps the doing state when the row is rebound, for example after a list reload, while
        // the join reply is still pending.
        if (this.pendingGameIds.contains(gameId)) {
            statusButton.setDoingStatus();
            return;
        }
        if (!gameDetailInfo.isFollowed) {
            statusButton.setBeginStatus();
            statusButton.setOnClickListener(new FollowClickListener2(this, gameId, statusButton, gameDetailInfo));
        }
    }

    @Override
    public void registerEventHandler () {
        EventCenter.addHandlerWithSource(this.fragment, new GameDownloadEventHandler(this));
    }

    @Override
    public void init () {
        this.loadGames();
    }

    @Override
    public void reloadGames () {
        this.loadGames();
    }

    /**
     * Reloads on resume, so rows show download states that changed while away.
     */
    @Override
    public void onResume () {
        this.loadGames();
    }

    @Override
    public void addEvents () {
        this.registerEventHandler();
    }

    @Override
    public void bindGameItem (GameDetailInfo gameDetailInfo, View view, int position) {
        this.bindItemView(gameDetailInfo, view, position);
    }

}
