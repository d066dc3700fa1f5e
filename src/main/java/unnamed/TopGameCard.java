/*
 * Renders a chat message that carries a top-game card: sender icon and name, a do-not-disturb
 * toggle, a thumbnail, texts and a download ProgressButton. refreshView reads the message's
 * MissionDetail extra, parses its blob into topGame, then binds the views and listeners. Download
 * button clicks go through DownloadActionCallback to handlers that install, pause or start the
 * game, or check the network first: Wi-Fi downloads at once, other connections ask for
 * confirmation, and no connection shows a toast. Download events arrive through EventCenter and
 * update the button only when their game id matches topGame. unregisterEvents removes handlers
 * registered under this card as the source.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.gamecircles.MsgBlockAlertFragment;
import com.rennonix.ga.client.widget.summer.ProgressButton;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.service.game.IGameEvent;

public class TopGameCard extends BaseMessageItem {

    private static final String TAG = TopGameCard.class.getSimpleName();

    /**
     * Set only by a successful parse in refreshView; every download handler and event filter reads
     * it.
     */
    TopGame topGame;

    private MissionDetail gameInfoHolder;

    /**
     * 默认账号
     */
    private String defaultChannel = "100@official";

    private DialogFragment dialog;

    private ControlBlockHandler msgSender;

    ActionListener downloadListener;
    /**
     * The context must be a FragmentActivity, because it is cast to one here and again for
     * dialogs. The control handler gets an official account built from defaultChannel with raw id
     * 100.
     */
    public TopGameCard(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);

        OfficialAccount account = new OfficialAccount();
        account.account = defaultChannel;
        account.rawId = 100;
        msgSender = new ControlBlockHandler(context, ((FragmentActivity) context).getSupportFragmentManager(), account);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_top_game;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new TopGameViewHolder(this);
    }

    protected TopGameViewHolder getViewHolder() {
        return (TopGameViewHolder) viewHolder;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        TopGameViewHolder holder = getViewHolder();
        // top game
        holder.gameIcon = (ImageView) rootView.findViewById(R.id.iv_game_icon);
        holder.nameText = (TextView) rootView.findViewById(R.id.tv_game_name);
        holder.noDisturbIcon = (ImageView) rootView.findViewById(R.id.iv_no_disturb);

        holder.noDisturbToggle = (ImageView) rootView.findViewById(R.id.iv_no_disturb_toggle);
        holder.thumbnailView = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
        holder.statusText2 = (TextView) rootView.findViewById(R.id.tv_status);
        holder.descText = (TextView) rootView.findViewById(R.id.tv_desc);
        holder.downloadButton = (ProgressButton) rootView.findViewById(R.id.pb_top_game_download);
        holder.clickArea = rootView.findViewById(R.id.ll_click_area);
        holder.divider = rootView.findViewById(R.id.divider);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        // topGame is only assigned when the parse succeeds, so a failed parse leaves any value
        // from an earlier refresh in place.
        gameInfoHolder = (MissionDetail) message.getExtra(MissionDetail.class);
        if (null != gameInfoHolder) {
            try {
                // Record fields map onto TopGame: count goes to the constructor, summary becomes
                // the name, title the URL and note the package. On a parse error the stack trace
                // is printed and binding continues without a download button.
                NoteRecord record = NoteRecord.parseFrom(gameInfoHolder.detail.blob.data);
                topGame = new TopGame(record.count);
                topGame.gameName = record.summary;
                topGame.gameUrl = record.title;
                topGame.gamePackage = record.note;
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }

            bindGameInfo();
            bindListeners();
        }
    }

    /**
     * Passes this card as the source, matching the source used in bindListeners.
     */
    public void unregisterEvents() {
        EventCenter.removeSource(this);
    }

    /**
     * Called on each refresh with a non-null extra, so each call adds another GameDownloadListener
     * under this card's source.
     */
    protected void bindListeners() {
        final TopGameViewHolder holder = getViewHolder();
        // handle top game
        holder.noDisturbToggle.setOnClickListener(new NoDisturbClickListener2(holder));

        holder.downloadButton.setOnProgressButtonClickListener(createDownloadCallback());
        EventCenter.addHandlerWithSource(this, new GameDownloadListener());
    }

    /**
     * The toggle's tag must already hold a Boolean set by bindGameInfo; the dialog opens with that
     * current state.
     */
    private void showNoDisturbDialog(View holder, View v) {
        MsgBlockAlertFragment dialog = MsgBlockAlertFragment.newInstance((Boolean) v.getTag());
        dialog.setListener(new NoDisturbToggleCallback(v, holder));
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    private void bindGameInfo() {
        TopGameViewHolder holder = getViewHolder();
        if (null == gameInfoHolder || null == gameInfoHolder.detail) {
            return;
        }
        // top game
        if (message.senderAccount.endsWith("@public")) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, message.senderAccount, holder.gameIcon);
        } else {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(context, gameInfoHolder.detail.dataC, holder.gameIcon);
        }
        holder.nameText.setText(message.senderName);
        boolean shouldNoDisturb = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(message.senderAccount);
        holder.noDisturbIcon.setVisibility(shouldNoDisturb ? View.VISIBLE : View.GONE);
        // The dialog and its confirm callback read this Boolean back, so it must be set before the
        // toggle can be clicked.
        holder.noDisturbToggle.setTag(Boolean.valueOf(shouldNoDisturb));
        // The toggle is shown only for official-account messages, while the icon reflects the
        // stored setting for any sender.
        if (!message.isOfficialAccount()) {
            holder.noDisturbToggle.setVisibility(View.GONE);
        } else {
            holder.noDisturbToggle.setVisibility(View.VISIBLE);
        }

        if (message.senderAccount.endsWith("@public")) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, message.senderAccount, holder.thumbnailView);
        } else {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(context, gameInfoHolder.detail.dataC, holder.thumbnailView);
        }
        holder.statusText2.setText(gameInfoHolder.detail.name);
        holder.descText.setText(gameInfoHolder.detail.dataA);

        // Without parsed game data there is nothing to download, so the button is hidden and its
        // state is not queried.
        if (topGame == null) {
            holder.downloadButton.setVisibility(View.GONE);
            return;
        }
        holder.downloadButton.setVisibility(View.VISIBLE);
        bindDownloadStatus(holder);
    }

    /**
     * Same precedence as elsewhere: installed, then downloading, then interrupted, then normal.
     * Each query passes 1 as its second argument, and progress is applied only while downloading
     * or interrupted.
     */
    private void bindDownloadStatus(TopGameViewHolder holder) {
        int gameId = topGame.gameId;
        boolean installed = ManagerProxy.getManager(GameDownloadManager3.class).isGameInstalled(gameId, 1);
        boolean downloading = ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloading(gameId, 1);
        boolean downloadInterrupt = ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloadInterrupt(gameId, 1);
        float progress = ManagerProxy.getManager(GameDownloadManager3.class).getGameDownloadProgress(gameId, 1);
        if (installed) {
            holder.downloadButton.setStatus(ActionState.LOADED.value);
        } else if (downloading) {
            holder.downloadButton.setProgressRation(progress);
            holder.downloadButton.setStatus(ActionState.LOADING.value);
        } else if (downloadInterrupt) {
            holder.downloadButton.setProgressRation(progress);
            holder.downloadButton.setStatus(ActionState.FAIL.value);
        } else {
            holder.downloadButton.setStatus(ActionState.NORMAL.value);
        }
    }

    private GameDownloadButtonListener createDownloadCallback() {
        return new DownloadActionCallback();
    }


    public void onGameItemClick(final TopGame gameItem, int size) {
    }

    /**
     * An already downloaded game is installed straight away; otherwise the network check runs with
     * the start-success toast enabled.
     */
    public void onDownloadClick(TopGame gameItem) {
        onGameItemClick(gameItem, ActionState.NORMAL.value);
        if (ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloaded(gameItem.gameId, DownloadSource.DEFAULT)) {
            ManagerProxy.getManager(GameDownloadManager3.class).installGame(gameItem.gameId, DownloadSource.DEFAULT);
        } else {
            checkNetworkAndDownload(gameItem.gameId, true);
        }
    }

    public void onPauseClick(TopGame gameItem) {
        ManagerProxy.getManager(GameDownloadManager3.class).pauseDownloadGame(gameItem.gameId, DownloadSource.DEFAULT);
        // A paused download is shown with FAIL, the same state bindDownloadStatus uses for an
        // interrupted download.
        setButtonStatus(ActionState.FAIL);
    }

    /**
     * Reached from the resume click; it restarts through the network check without the
     * start-success toast.
     */
    public void onCancelClick(final TopGame gameItem) {
        checkNetworkAndDownload(gameItem.gameId, false);
    }
    public void onStartClick(TopGame gameItem) {
        ManagerProxy.getManager(GameService.class).startGame(gameItem.gameId, new StartGameCallback2(context));
    }

    /**
     * UNAVAILABLE shows a toast and downloads nothing, WIFI downloads at once, and any other type
     * asks for confirmation first.
     */
    private void checkNetworkAndDownload(int gameId, boolean showDownloadStartHint) {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (networkType == NetworkType.UNAVAILABLE) {
            UiHelper.showToastMessage(context, context.getString(R.string.network_hint_unavailable));
        } else if (networkType == NetworkType.WIFI) {
            startDownload(gameId, showDownloadStartHint);
        } else {
            showCellularDialog(gameId, showDownloadStartHint);
        }
    }

    final void startDownload(int gameId, boolean showDownloadStartHint) {
        // The button switches to LOADING before the request is sent, so it updates even before any
        // progress event arrives; a statistic event with the game id is reported afterwards.
        setButtonStatus(ActionState.LOADING);
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, DownloadSource.DEFAULT, new DownloadResultCallback2(context, showDownloadStartHint));
        StatisticReporter.reportEvent(context, "game_list_download", String.valueOf(gameId));
    }
    private void showCellularDialog(int gameId, boolean showDownloadStartHint) {
        // Only one confirmation dialog is kept in the field, so a repeated request dismisses the
        // earlier one first.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Asks for confirmation before downloading over a mobile connection
        dialog = DialogFactory2.createSimpleAlert((FragmentActivity) context, context.getString(R.string.network_hint_use_cellular))
                .setPositiveButton(R.string.button_ok, new DownloadConfirmClickListener(gameId, showDownloadStartHint)).show();
    }

    public void onDownloadFailed() {
        setButtonStatus(ActionState.FAIL);
    }

    /**
     * Every progress update forces LOADING first, so a button showing FAIL after an interruption
     * returns to loading when progress resumes.
     */
    public void onDownloadProgress(float progress) {
        ProgressButton bt = getViewHolder().downloadButton;
        setButtonStatus(ActionState.LOADING);
        if (bt != null)
            bt.setProgressRation(progress);
    }

    public void onDownloadSucceeded() {
        setButtonStatus(ActionState.LOADED);
    }
    public void setButtonStatus(ActionState state) {
        getViewHolder().downloadButton.setStatus(state.value);
    }

    private class NoDisturbClickListener2 implements View.OnClickListener {
        final TopGameViewHolder holder;

        public NoDisturbClickListener2(TopGameViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(final View v) {
            showNoDisturbDialog(holder.noDisturbIcon, v);
        }
    }

    /**
     * Each callback acts only when topGame is set and the event's game id matches, so events for
     * other games and events before parsing are ignored.
     */
    private class GameDownloadListener implements IGameEvent.IGameDownloadEvent {

        @Override
        public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
            if (topGame != null && gameId == topGame.gameId) {
                onDownloadFailed();
            }
        }

        @Override
        public void onGameDownloadSuccess(int gameId) {
            if (topGame != null && gameId == topGame.gameId) {
                onDownloadSucceeded();
            }
        }

        @Override
        public void onGameDownloadProgress(int gameId, float progress, String averageRate,
                String downloadSize) {
            if (topGame != null && gameId == topGame.gameId) {
                onDownloadProgress(progress);
            }
        }

        @Override
        public void onGameDownloadRestart(GameDownloadInfo gameInfo) {
            if (topGame != null && gameInfo.gameId == topGame.gameId) {
                onDownloadProgress(gameInfo.progress);
            }
        }
    }

    private class NoDisturbToggleCallback implements ToggleAction {
        final View toggleView;
        final View hintView;

        NoDisturbToggleCallback(View toggleView, View hintView) {
            this.toggleView = toggleView;
            this.hintView = hintView;
        }

        /**
         * Flips the stored state and writes it to both the service and the tag; for example, tag
         * false sets no-disturb on, stores true and shows the hint icon. The listener, if one is
         * set, is told afterwards.
         */
        @Override
        public void onConfirm() {
            boolean nodisturb = ((Boolean) toggleView.getTag()).booleanValue();
            ManagerProxy.getManager(NoDisturbService.class).setNodistrub(
                    message.senderAccount, !nodisturb);
            toggleView.setTag(Boolean.valueOf(!nodisturb));
            hintView.setVisibility(nodisturb ? View.GONE : View.VISIBLE);
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    /**
     * Each click runs its handler first and then notifies downloadListener if one is set; resume
     * is routed to onCancelClick.
     */
    private class DownloadActionCallback implements GameDownloadButtonListener {
        @Override
        public void onClickDownload() {
            onDownloadClick(topGame);
            if (downloadListener != null)
                downloadListener.onAction();
        }

        @Override
        public void onClickPause() {
            onPauseClick(topGame);
            if (downloadListener != null)
                downloadListener.onAction();
        }

        @Override
        public void onClickResume() {
            onCancelClick(topGame);
            if (downloadListener != null)
                downloadListener.onAction();
        }

        @Override
        public void onClickStart() {
            onStartClick(topGame);
            if (downloadListener != null)
                downloadListener.onAction();
        }
    }

    private class StartGameCallback2 extends ResultCallback {
        public StartGameCallback2(Object context) {
            super(context);
        }

        @Override
        public void onResult(int resultCode, String msg, Object... params) {
            // A zero result code shows nothing; any other code shows an error toast with the code
            // and message.
            if (resultCode != 0) {
                UiHelper.showErrorToastWithCode(TopGameCard.this.context, resultCode, msg);
            }
        }
    }

    private class DownloadResultCallback2 extends ResultCallback {
        final boolean notifyOnSuccess;

        public DownloadResultCallback2(Object context, boolean notifyOnSuccess) {
            super(context);
            this.notifyOnSuccess = notifyOnSuccess;
        }

        @Override
        public void onResult(int resultCode, String message, Object... params) {
            // The toast appears only on success, and only for requests started by the download
            // click, where the flag is true.
            if (resultCode == 0 && notifyOnSuccess) {
                UiHelper.showToastResString(TopGameCard.this.context, R.string.msg_download_game_started_success);
            }
        }
    }

    /**
     * Runs when the cellular confirmation is accepted; autoInstall is handed to startDownload as
     * its showDownloadStartHint argument.
     */
    private class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
        final int gameId;
        final boolean autoInstall;

        DownloadConfirmClickListener(int gameId, boolean autoInstall) {
            this.gameId = gameId;
            this.autoInstall = autoInstall;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            startDownload(gameId, autoInstall);
        }
    }

}
