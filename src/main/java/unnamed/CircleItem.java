/*
 * Builds one circle card view and fills it from a CircleInfo. The constructor inflates the layout,
 * looks up its views, wires the download button, then binds the data, in that order. bindView sets
 * the icon, name, follower count and keeper. It then shows either a server row or a new-game row,
 * depending on the game info, and asks GameService for the download button's state. Outside code
 * can supply a download callback and a click listener for the server row; that listener fires only
 * for game status 0. The bound CircleInfo is kept, so later clicks and rebinds read the current
 * info.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.ProgressButton;
import com.rennonix.ga.model.game.CircleGameInfo;
import com.rennonix.ga.model.game.NewServerInfo;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleKeeper;

import java.util.List;

public class CircleItem {

    private Context context;
    private View rootView;
    private ImageView tagIcon;
    private TextView statusText;
    private RoundedImageView iconView;
    private TextView nameView;
    private TextView gameNameText;
    private TextView followerCountText;
    private TextView keeperNameText;
    private TextView serverNameText;
    private TextView timeText;
    private TextView actionText;
    private TextView summaryText;
    private TextView typeText;
    private View serverLayout;
    private ProgressButton downloadButton;
    private LinearLayout followerLayout;
    private View bottomDivider;
    private ImageView moreServerIcon;
    /**
     * Last non-null info passed to setCircleInfo; bindView and the server-row click handler both
     * read it, and it stays null if the constructor was given null.
     */
    CircleInfo circleInfo;
    GameDownloadButtonListener actionCallback = null;

    /**
     * Order matters: setupListeners needs the download button found by findViews, and bindView
     * needs every view before the data is applied.
     */
    public CircleItem(Context context, CircleInfo circleInfo) {
        this.context = context;
        findViews();
        setupListeners();
        setCircleInfo(circleInfo);
    }

    private void findViews() {
        // Inflated without a parent, so callers must attach the view from getRootView themselves.
        rootView = LayoutInflater.from(context).inflate(R.layout.circle_item, null);
        bottomDivider = rootView.findViewById(R.id.h_card_divider_bottom);
        iconView = (RoundedImageView) rootView.findViewById(R.id.iv_circle_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_circle_name);
        tagIcon = (ImageView) rootView.findViewById(R.id.iv_game_tag);
        followerLayout = (LinearLayout) rootView.findViewById(R.id.ll_game_followcount);
        statusText = (TextView) rootView.findViewById(R.id.tv_game_status);
        followerCountText = (TextView) rootView.findViewById(R.id.tv_game_desc);
        keeperNameText = (TextView) rootView.findViewById(R.id.tv_circle_keeper);
        gameNameText = (TextView) rootView.findViewById(R.id.tv_circle_desc);
        typeText = (TextView) rootView.findViewById(R.id.tv_game_uncount);
        summaryText = (TextView) rootView.findViewById(R.id.tv_summary);
        downloadButton = (ProgressButton) rootView.findViewById(R.id.gl_download);
        moreServerIcon = (ImageView) rootView.findViewById(R.id.iv_more_server);
        serverLayout = rootView.findViewById(R.id.ll_server);
        serverNameText = (TextView) rootView.findViewById(R.id.tv_server_name);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        actionText = (TextView) rootView.findViewById(R.id.tv_action);
    }

    private void setupListeners() {
        // Forwards the download button's clicks to the callback set from outside
        downloadButton.setOnProgressButtonClickListener(new GameDownloadButtonListener() {
            @Override
            public void onClickDownload() {
                if (actionCallback != null)
                    actionCallback.onClickDownload();
            }

            @Override
            public void onClickPause() {
                if (actionCallback != null)
                    actionCallback.onClickPause();
            }

            @Override
            public void onClickResume() {
                if (actionCallback != null)
                    actionCallback.onClickResume();
            }

            @Override
            public void onClickStart() {
                if (actionCallback != null)
                    actionCallback.onClickStart();
            }
        });
    }

    /**
     * Only the server row gets the listener, wrapped so that it runs only when the bound game's
     * gameStatus is 0; calling this again replaces the earlier wrapper.
     */
    public void setClickListener(View.OnClickListener listener) {
        serverLayout.setOnClickListener(new GameClickListener(listener));
    }

    /**
     * May be set at any time after construction, because the button's listener reads this field on
     * every click; while it is null, clicks do nothing.
     */
    public void setActionCallback(GameDownloadButtonListener callback) {
        actionCallback = callback;
    }

    public View getRootView() {
        return rootView;
    }

    public View getServerLayout() {
        return serverLayout;
    }

    /**
     * A null argument is ignored, so the previous info and the bound views stay as they were.
     */
    public void setCircleInfo(CircleInfo circleInfo) {
        if (circleInfo != null) {
            this.circleInfo = circleInfo;
            bindView();
        }
    }

    /**
     * Views are shown or hidden only in the branches that touch them, so a view this pass leaves
     * alone keeps the visibility it got from the layout or from an earlier bind.
     */
    public void bindView() {
        if (circleInfo != null) {
            ImageLoader2 loader = ManagerProxy.getManager(ImageLoader2.class);
            loader.loadGameIcon(context, circleInfo.iconUrl, iconView);
            nameView.setText(circleInfo.name);

            updateFollowerCount();

            List<CircleKeeper> keepers = circleInfo.getKeeperList();
            // Type-1 keepers set the text in list order, so the last one wins; a non-empty list
            // with no type-1 keeper leaves the text unchanged, while a null or empty list shows
            // the popular label.
            if (keepers != null && keepers.size() > 0) {
                for (CircleKeeper keeper : keepers) {
                    if (keeper.keeperType == 1) {
                        keeperNameText.setText(keeper.nickName);
                    }
                }
            } else {
                keeperNameText.setText(context.getString(R.string.popular));
            }
            if (circleInfo.gameInfo != null) {
                CircleGameInfo gameInfo = circleInfo.gameInfo;
                if (gameInfo != null) {
                    summaryText.setText(circleInfo.gameInfo.summary);
                    if (gameInfo.isNormalGame()) {
                        // Only the first server entry is shown, and a second entry also reveals
                        // the more-servers icon; with no servers, the row's visibility is left as
                        // it was.
                        if (gameInfo.serverInfoList != null && gameInfo.serverInfoList.size() > 0) {
                            NewServerInfo serverInfo = gameInfo.serverInfoList.get(0);
                            timeText.setText(MemberCountFormatter.formatTime(serverInfo.startTime));
                            serverNameText.setText(serverInfo.name);
                            actionText.setText(R.string.action_start_server);

                            serverNameText.setVisibility(View.VISIBLE);
                            serverLayout.setVisibility(View.VISIBLE);
                            tagIcon.setVisibility(View.GONE);
                            statusText.setVisibility(View.GONE);
                            if (gameInfo.serverInfoList.size() > 1) {
                                moreServerIcon.setVisibility(View.VISIBLE);
                            } else {
                                moreServerIcon.setVisibility(View.GONE);
                            }
                        }
                    } else if (gameInfo.isNewGame()) {
                        // An empty test time leaves the server row and its texts untouched, but
                        // the tag and status still become visible below.
                        if (!TextUtils.isEmpty(gameInfo.testTime)) {
                            actionText.setText(R.string.activity_new_game_test);
                            timeText.setText(gameInfo.testTime);
                            serverNameText.setVisibility(View.GONE);
                            moreServerIcon.setVisibility(View.GONE);
                            serverLayout.setVisibility(View.VISIBLE);
                        }
                        tagIcon.setVisibility(View.VISIBLE);
                        // If neither coming state matches, the status text keeps its earlier value
                        // while still being made visible.
                        if (gameInfo.isComming()) {
                            statusText.setText(R.string.game_status_comming);
                        } else if (gameInfo.isCommingDelete()) {
                            statusText.setText(R.string.game_status_comming_delete);
                        }
                        statusText.setVisibility(View.VISIBLE);
                    }

                    // Downloadability comes from the circle rather than the game, and the button's
                    // state is read fresh from GameService on each bind.
                    if (circleInfo.gameDownloadable) {
                        downloadButton.setVisibility(View.VISIBLE);
                        updateDownloadState(gameInfo.gameId);
                    } else {
                        downloadButton.setVisibility(View.GONE);
                    }
                } else {
                    serverLayout.setVisibility(View.GONE);
                    tagIcon.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                tagIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
            // Applied last, so circles whose type is not 1 always hide the tag and status,
            // whatever the game branches above decided.
            if (circleInfo.type != 1) {
                tagIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }

            applyTheme(hasBackgroundUrl());
        }
    }

    /**
     * Precedence is installed, then downloading, then interrupted, then normal; progress is pushed
     * only for the two in-flight states. For example, a game that is both installed and
     * downloading shows LOADED.
     */
    private void updateDownloadState(int gameId) {
        boolean installed = ManagerProxy.getManager(GameService.class).isGameInstalled(gameId);
        boolean downloading = ManagerProxy.getManager(GameService.class).isGameDownloading(gameId);
        boolean downloadInterrupt = ManagerProxy.getManager(GameService.class).isGameDownloadInterrupt(gameId);
        float progress = ManagerProxy.getManager(GameService.class).getGameDownloadProgress(gameId);
        if (installed) {
            setDownloadStatus(ActionState.LOADED.value);
        } else if (downloading) {
            setDownloadProgress(progress);
            setDownloadStatus(ActionState.LOADING.value);
        } else if (downloadInterrupt) {
            setDownloadProgress(progress);
            setDownloadStatus(ActionState.FAIL.value);
        } else {
            setDownloadStatus(ActionState.NORMAL.value);
        }
    }

    @Deprecated
    private boolean hasBackgroundUrl() {
        return !TextUtils.isEmpty(circleInfo.backgroundUrl);
    }

    /**
     * 12345 followers is over 9999, so 1.2345F goes into the game_follower_count_wan format
     * string; 9999 followers shows the plain text "9999".
     */
    private void updateFollowerCount() {
        if (circleInfo.getFollowerNum() > 9999) {
            followerCountText.setText(context.getString(R.string.game_follower_count_wan, circleInfo.getFollowerNum() / 10000F));
        } else {
            followerCountText.setText(String.valueOf(circleInfo.getFollowerNum()));
        }
        // Announcement circles hide the whole follower row; every other circle shows it again,
        // which undoes an earlier hide when the item is rebound.
        if (followerLayout != null && circleInfo.is_Anncouncement_Circle()) {
            followerLayout.setVisibility(View.GONE);
        } else {
            followerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets fixed text colors and the server row background from resources on every bind.
     */
    private void applyTheme(boolean hasBackground) {
        nameView.setTextColor(getColor3(R.color.text_dark_0));
        gameNameText.setTextColor(getColor3(R.color.text_dark_0));
        followerCountText.setTextColor(getColor3(R.color.text_gray_5));
        typeText.setTextColor(getColor3(R.color.text_dark_0));
        keeperNameText.setTextColor(getColor3(R.color.text_gray_5));
        summaryText.setTextColor(getColor3(R.color.text_gray_5));
        serverLayout.setBackgroundResource(R.color.card_bottom_background);
    }

    private int getColor3(int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Also called by updateDownloadState; both this setter and the progress setter skip quietly
     * when the button view is missing.
     */
    public void setDownloadStatus(int status) {
        if (downloadButton != null)
            downloadButton.setStatus(status);
    }

    public void setDownloadProgress(float progress) {
        if (downloadButton != null)
            downloadButton.setProgressRation(progress);
    }

    /**
     * Gates the outside listener on the game info bound at click time.
     */
    private class GameClickListener implements View.OnClickListener {
        View.OnClickListener listener = null;

        public GameClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // circleInfo is read when the row is tapped, not when the listener was installed, so a
            // rebind changes which gameStatus is checked.
            if (circleInfo.gameInfo != null) {
                CircleGameInfo gameInfo = circleInfo.gameInfo;
                if (gameInfo != null) {
                    if (gameInfo.gameStatus == 0 && listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        }
    }
}
