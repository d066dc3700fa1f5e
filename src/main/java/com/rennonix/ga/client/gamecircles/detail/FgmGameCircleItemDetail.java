/*
 * Shows one game-circle topic with its comment list, an optional game download panel and a bottom
 * bar of like, share, reply and more buttons. newInstance packs the circle, topic and request
 * arguments and adds the fragment over the activity content. onCreate then takes the cached topic
 * or requests it, onCreateView binds the views and listeners, and onViewCreated builds the list
 * with the topic view as its header. Separate listener and callback classes drive the screen
 * through the static accessors, so topicInfo, topicView, commentInput and the dialogs are shared
 * fields. topicView and commentInput only exist after onViewCreated, and the resume, pause,
 * destroy and reply paths all depend on them.
 */
package com.rennonix.ga.client.gamecircles.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.EmoticonRelativeLayout;
import com.rennonix.ga.client.widget.base.PullRefreshStickyListView;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.ProgressButton;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicGameDownloadInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;
import com.rennonix.ga.service.game.IGameEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionState;
import unnamed.CircleCommentAdapter;
import unnamed.CircleCommentInput;
import unnamed.CircleOperationHelper;
import unnamed.CircleService;
import unnamed.CommentItemClickListener;
import unnamed.CommentScrollListener;
import unnamed.ConfirmDialogClickListener2;
import unnamed.DetailCancelClickListener;
import unnamed.DetailDismissListener;
import unnamed.DetailKeyboardListener;
import unnamed.DetailLikeCallback;
import unnamed.DetailReportClickListener;
import unnamed.DetailSubmitClickListener;
import unnamed.DialogFactory2;
import unnamed.DismissDialogClickListener4;
import unnamed.GameCircleTopicView;
import unnamed.GameDownloadActionListener;
import unnamed.GameDownloadListener2;
import unnamed.GameDownloadManager3;
import unnamed.GameService;
import unnamed.HeaderClickListener;
import unnamed.HideLoadingTask;
import unnamed.ImageAdapter;
import unnamed.ImageLoader2;
import unnamed.JoinCircleClickListener2;
import unnamed.LikeClickListener2;
import unnamed.NetworkType;
import unnamed.PictureRemoveListener;
import unnamed.PullRefreshListener;
import unnamed.ResultCallback;
import unnamed.ResultToastCallback;
import unnamed.ManagerProxy;
import unnamed.ShowEmptyViewTask;
import unnamed.StatisticReporter;
import unnamed.INetworkManager;
import unnamed.UiHelper;
import unnamed.TopicDeleteCallback;
import unnamed.TopicDetailCallback;
import unnamed.TopicInfoLoadCallback;
import unnamed.TopicInfoReloadCallback;
import unnamed.TopicRefreshListener;
import unnamed.CircleTopicShare;

public class FgmGameCircleItemDetail extends BaseFragment {
    private View gameDownloadPanel;
    private View replyInputPanel;
    private View replyTargetPanel;
    private RoundedImageView gameIcon;
    private ProgressButton downloadButton;
    private TextView gameName;
    private TextView gameDescription;
    private TextView gameDownloadCount;
    View commentInputPanel;
    public PullRefreshStickyListView listView;
    private ImageView replyTargetAvatar;
    private TextView replyTargetContent;
    public View listHeaderView;
    public boolean refreshPending;
    public CircleTopicInfo topicInfo;
    public CircleCommentAdapter commentAdapter;
    public GameCircleTopicView topicView;
    public CircleCommentInput commentInput;
    EmoticonRelativeLayout contentLayout;
    private int circleId;
    private int topicId;
    private RecyclerView pictureRecyclerView;
    private ImageAdapter imageAdapter;
    private LinearLayout pictureLayout;
    public boolean topicChanged = false;
    private TextView emptyTextView;
    private CheckBox likeCheckBox;
    public DialogFragment followDialog;
    public AlertDialogFragment downloadDialog;
    CircleOperationDialogFragment operationDialog;
    private View actionBar;
    private View replyButton;
    private View reportButton;
    private View shareButton;
    /**
     * Download events for any game reach this handler once addEvents registers it with this
     * fragment as source; isTopicGame lets the handler ignore games other than the topic's own.
     */
    private IGameEvent.IGameDownloadEvent gameDownloadEvent = new GameDownloadListener2(this);
    AdapterView.OnItemClickListener itemClickListener = new CommentItemClickListener(this);
    PullRefreshListener pullRefreshListener = new TopicRefreshListener(this);
    int requestCode;
    /**
     * These three callbacks are built once and reused as the values of the action map that
     * createOperationActions hands to the operation menu each time it is shown.
     */
    private ResultCallback topicLoadCallback = new TopicInfoLoadCallback(this, this);
    private ResultCallback topicReloadCallback = new TopicInfoReloadCallback(this, this);
    private ResultCallback topicDeleteCallback = new TopicDeleteCallback(this, this);

    // Accessors used by the listener and callback classes; the page key and name are the log tag.
    public static int getCircleId(FgmGameCircleItemDetail detail) {
        return detail.circleId;
    }

    public static int getTopicId(FgmGameCircleItemDetail detail) {
        return detail.topicId;
    }

    public static String getPageKey(FgmGameCircleItemDetail detail) {
        return detail.tag;
    }

    public static String getPageName(FgmGameCircleItemDetail detail) {
        return detail.tag;
    }

    public static ProgressButton getDownloadButton(FgmGameCircleItemDetail detail) {
        return detail.downloadButton;
    }

    public static TextView getEmptyView(FgmGameCircleItemDetail detail) {
        return detail.emptyTextView;
    }

    public static CheckBox getLikeCheckBox(FgmGameCircleItemDetail detail) {
        return detail.likeCheckBox;
    }

    public static ImageAdapter getPictureAdapter(FgmGameCircleItemDetail detail) {
        return detail.imageAdapter;
    }

    public static LinearLayout getPictureContainer(FgmGameCircleItemDetail detail) {
        return detail.pictureLayout;
    }

    /**
     * Delegates to isTopicGame, which is false whenever the topic or its download info is missing,
     * so events can safely be filtered before the topic has loaded.
     */
    public static boolean isDownloadGame(FgmGameCircleItemDetail detail, int gameId) {
        return detail.isTopicGame(gameId);
    }

    public static boolean checkFollowCircle(FgmGameCircleItemDetail detail) {
        return detail.checkCircleFollowed();
    }

    /**
     * Takes the network-aware path: toast when offline, direct download on wifi, confirmation
     * dialog otherwise.
     */
    public static void startDownloadByNetwork(FgmGameCircleItemDetail detail, int gameId, boolean isManual) {
        detail.requestDownload(gameId, isManual);
    }

    /**
     * Skips the network check and starts the download at once, for callers such as the
     * mobile-network confirmation that have already passed it.
     */
    public static void downloadGame3(FgmGameCircleItemDetail detail, int gameId, boolean isManual) {
        detail.startDownload(gameId, isManual);
    }

    public static void likeTopic3(FgmGameCircleItemDetail detail, boolean isLike) {
        detail.likeTopic(isLike);
    }

    public static void refreshDownloadState(FgmGameCircleItemDetail detail) { detail.refreshTopicViews(); }

    public static void trackTopicView(FgmGameCircleItemDetail detail) {
        detail.trackTopicPageView();
    }

    public static void finishReply(FgmGameCircleItemDetail detail) {
        detail.closeReplyPanel();
    }

    public static void setReplyMode(FgmGameCircleItemDetail detail, boolean showReplyTarget) { detail.showReplyPanel(showReplyTarget); }

    public static void replyTopic(FgmGameCircleItemDetail detail) { detail.replyToTopic(); }

    public static void showOperationDialog(FgmGameCircleItemDetail detail) { detail.showOperationDialog(); }

    public static void shareTopic(FgmGameCircleItemDetail detail) { detail.shareTopic(); }

    /**
     * The fragment is added to android.R.id.content under its simple class name and committed
     * immediately; the returned instance already has its arguments, which onCreate reads back
     * under the same four keys.
     */
    public static FgmGameCircleItemDetail newInstance(FragmentManager fragmentManager, int circleId, int topicId, int requestId, boolean forceRequestTopic) {
        FgmGameCircleItemDetail instance = new FgmGameCircleItemDetail();
        Bundle args = new Bundle();
        args.putInt("circle_id", circleId);
        args.putInt("topic_id", topicId);
        args.putInt("request_code", requestId);
        args.putBoolean("force_request_topic", forceRequestTopic);
        instance.setArguments(args);
        fragmentManager.beginTransaction().add(android.R.id.content, instance, FgmGameCircleItemDetail.class.getSimpleName()).commit();
        return instance;
    }

    /**
     * A topic found in the service cache is shown without waiting, unless forceRequestTopic is
     * set; in either missing or forced case the request result goes to TopicDetailCallback, and
     * the page view is tracked here only on the cached path.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.circleId = args.getInt("circle_id");
        this.topicId = args.getInt("topic_id");
        // A missing request_code reads as 0, which onViewCreated compares against 2 to decide on
        // the delayed loading-hide task.
        this.requestCode = args.getInt("request_code", 0);
        boolean forceRequestTopic = args.getBoolean("force_request_topic");
        this.topicInfo = ManagerProxy.getManager(CircleService.class).getTopicInfo(this.circleId, this.topicId);
        if (this.topicInfo == null || forceRequestTopic) {
            ManagerProxy.getManager(CircleService.class).requestCircleTopicInfo(this.circleId, this.topicId, new TopicDetailCallback(this, this));
        } else {
            trackTopicPageView();
        }
    }

    /**
     * Sends nothing while the topic is unknown; the label joins id and title with an underscore,
     * so topic 42 titled "Hi" reports "42_Hi".
     */
    private void trackTopicPageView() {
        if (this.topicInfo != null) {
            StatisticReporter.reportEvent(null, "game_circle_topic_pv", this.topicInfo.topicId + "_" + this.topicInfo.title);
        }
    }

    /**
     * Despite being stored as listHeaderView, this view is added as the list footer in
     * onViewCreated and starts invisible; it carries the no-comment text at a fixed height taken
     * from a dimension resource.
     */
    private View createHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.lv_footview_groupcontact, null);
        this.emptyTextView = (TextView) view.findViewById(R.id.temp_group_number);
        this.emptyTextView.setText(getString(R.string.game_circle_no_comment));
        this.emptyTextView.setHeight(getResources().getDimensionPixelSize(R.dimen.circle_detail_empty_height));
        return view;
    }

    /**
     * commentAdapter receives topicInfo as it is now, which may still be null when the topic is
     * being fetched in onCreate; refreshTopicViews at the end fills the like box and game panel
     * only if the topic is already known.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_game_circle_detail, container, false);
        this.gameDownloadPanel = contentView.findViewById(R.id.game_info_head);
        // Hidden until refreshTopicViews finds download info on the topic.
        this.gameDownloadPanel.setVisibility(View.GONE);
        this.gameIcon = (RoundedImageView) contentView.findViewById(R.id.circle_topic_game_face_iv);
        this.downloadButton = (ProgressButton) contentView.findViewById(R.id.circle_topic_game_down_progress_btn);
        this.gameName = (TextView) contentView.findViewById(R.id.circle_topic_game_name_tv);
        this.gameDescription = (TextView) contentView.findViewById(R.id.circle_topic_game_desc_tv);
        this.gameDownloadCount = (TextView) contentView.findViewById(R.id.circle_topic_game_downed_tv);
        this.contentLayout = (EmoticonRelativeLayout) contentView.findViewById(R.id.ll_gamecircle_detail);
        this.replyInputPanel = contentView.findViewById(R.id.layout_game_circle_comment);
        this.commentInputPanel = contentView.findViewById(R.id.rl_input_msg_panel);
        this.replyTargetPanel = contentView.findViewById(R.id.layout_game_circle_comment_reply);
        this.replyTargetAvatar = (ImageView) contentView.findViewById(R.id.image_game_circle_comment_reply_icon);
        this.replyTargetContent = (TextView) contentView.findViewById(R.id.image_game_circle_comment_reply_content);
        this.listView = (PullRefreshStickyListView) contentView.findViewById(R.id.lv_detail_comments);
        this.commentAdapter = new CircleCommentAdapter(getActivity(), this.topicInfo, this);
        this.actionBar = contentView.findViewById(R.id.layout_game_circle_bottom_tab);
        this.likeCheckBox = (CheckBox) contentView.findViewById(R.id.game_circle_like_cb);
        this.shareButton = contentView.findViewById(R.id.btn_game_circle_item_share);
        this.replyButton = contentView.findViewById(R.id.btn_game_circle_item_comment);
        this.reportButton = contentView.findViewById(R.id.btn_game_circle_item_more);
        this.pictureLayout = (LinearLayout) contentView.findViewById(R.id.comment_pic_ll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Selected pictures scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.pictureRecyclerView = (RecyclerView) contentView.findViewById(R.id.circle_common_selected_photo);
        this.pictureRecyclerView.setLayoutManager(linearLayoutManager);
        this.imageAdapter = new ImageAdapter(getContext());
        this.pictureRecyclerView.setAdapter(this.imageAdapter);
        // Removing a picture in the strip is reported to PictureRemoveListener, which gets this
        // fragment to update input state.
        this.imageAdapter.setRemoveListener(new PictureRemoveListener(this));
        initListeners();
        refreshTopicViews();
        return contentView;
    }

    // Members of the circle may go on; others are asked once to follow it first.
    private boolean checkCircleFollowed() {
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(this.circleId);
        if (ManagerProxy.getManager(CircleService.class).isMyGameCircle(this.circleId) || circleInfo == null) {
            return true;
        }
        if (this.followDialog != null) {
            return false;
        }
        this.followDialog = DialogFactory2.createSimpleAlert(getActivity(), "\u66f4\u591a\u64cd\u4f5c\u8bf7\u5173\u6ce8" + circleInfo.name + "\u5708\u5b50").setOnDismissListener(new DetailDismissListener(this)).setPositiveButton("\u7acb\u5373\u5173\u6ce8", new JoinCircleClickListener2(this)).show();
        return false;
    }

    /**
     * The reply panel starts hidden so the bottom action bar is what the user sees first; the
     * keyboard listener on the content layout lets input state follow keyboard changes.
     */
    private void initListeners() {
        this.replyInputPanel.setVisibility(View.GONE);
        this.contentLayout.setKeyBoardListener(new DetailKeyboardListener(this));
        this.likeCheckBox.setOnClickListener(new LikeClickListener2(this));
        this.shareButton.setOnClickListener(new DetailSubmitClickListener(this));
        this.replyButton.setOnClickListener(new DetailCancelClickListener(this));
        this.reportButton.setOnClickListener(new DetailReportClickListener(this));
    }

    /**
     * Safe to call before the topic loads: with no topic nothing changes and the game panel keeps
     * its current visibility. The like box is checked only when isLiked equals 1, so 1 gives
     * checked and 0 or any other value gives unchecked.
     */
    private void refreshTopicViews() {
        boolean liked = true;
        if (getTopicInfo() != null) {
            CheckBox checkBox = this.likeCheckBox;
            if (getTopicInfo().isLiked != 1) {
                liked = false;
            }
            checkBox.setChecked(liked);
            if (this.topicInfo.downloadInfo != null) {
                this.gameDownloadPanel.setVisibility(View.VISIBLE);
                updateDownloadStatus(this.topicInfo.downloadInfo);
                bindGameInfo(this.topicInfo.downloadInfo);
                // Returning here keeps the panel visible; only topics without download info fall
                // through to hiding it.
                return;
            }
            this.gameDownloadPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the download handler with this fragment as its event source, in addition to
     * whatever the base class registers.
     */
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, this.gameDownloadEvent);
    }

    /**
     * Answers true to the base fragment, so events registered under this fragment's source fall
     * under its pause-time removal.
     */
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private boolean isTopicGame(int gameId) {
        return this.topicInfo != null && this.topicInfo.downloadInfo != null && this.topicInfo.downloadInfo.gameId == gameId;
    }

    /**
     * Fills icon, name, description and the coloured download count; a null info leaves the
     * panel's previous content untouched.
     */
    private void bindGameInfo(CircleTopicGameDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(getActivity(), downloadInfo.gameIcon, this.gameIcon);
            this.gameName.setText(downloadInfo.gameName);
            this.gameDescription.setText(downloadInfo.gameDescription);
            this.gameDownloadCount.setText(formatDownloadCount(downloadInfo.downloadTimes));
        }
    }

    /**
     * Only the digits are coloured: for 1234 the text is "1234" followed by the suffix resource,
     * and the span runs from index 0 to 4.
     */
    private SpannableString formatDownloadCount(int directDownloadCount) {
        String count = String.valueOf(directDownloadCount);
        String downloadTip = getString(R.string.game_download_count_suffix);
        int colorCount = getResources().getColor(R.color.circle_download_count_text);
        SpannableString spannableString = new SpannableString(count + downloadTip);
        spannableString.setSpan(new ForegroundColorSpan(colorCount), 0, count.length(), 33);
        return spannableString;
    }

    /**
     * States are checked in priority order installed, downloading, interrupted, then normal, so a
     * game reported both installed and downloading shows as loaded. Progress is applied only in
     * the downloading and interrupted states, and the click listener is replaced on each call with
     * one bound to this game id.
     */
    private void updateDownloadStatus(CircleTopicGameDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            int gameId = downloadInfo.gameId;
            boolean isInstalled = ManagerProxy.getManager(GameService.class).isGameInstalled(gameId);
            boolean isDownloading = ManagerProxy.getManager(GameService.class).isGameDownloading(gameId);
            boolean isFailed = ManagerProxy.getManager(GameService.class).isGameDownloadInterrupt(gameId);
            float progress = ManagerProxy.getManager(GameService.class).getGameDownloadProgress(gameId);
            if (isInstalled) {
                this.downloadButton.setStatus(ActionState.LOADED.value);
            } else if (isDownloading) {
                this.downloadButton.setProgressRation(progress);
                this.downloadButton.setStatus(ActionState.LOADING.value);
            } else if (isFailed) {
                this.downloadButton.setProgressRation(progress);
                this.downloadButton.setStatus(ActionState.FAIL.value);
            } else {
                this.downloadButton.setStatus(ActionState.NORMAL.value);
            }
            this.downloadButton.setOnProgressButtonClickListener(new GameDownloadActionListener(this, gameId));
        }
    }

    /**
     * Any network type other than unavailable or wifi is treated as metered and goes through the
     * confirmation dialog.
     */
    private void requestDownload(int gameId, boolean isManual) {
        NetworkType type = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (type == NetworkType.UNAVAILABLE) {
            UiHelper.showToastMessage(getActivity(), getString(R.string.network_unavailable_tip));
        } else if (type == NetworkType.WIFI) {
            startDownload(gameId, isManual);
        } else {
            showMobileNetworkDialog(gameId, isManual);
        }
    }

    /**
     * An earlier confirmation is dismissed first so repeated taps never leave two dialogs open;
     * the new one carries the game id and manual flag to its continue listener.
     */
    private void showMobileNetworkDialog(int gameId, boolean isManual) {
        if (this.downloadDialog != null) {
            this.downloadDialog.dismiss();
        }
        this.downloadDialog = AlertDialogFragment.createWithTitle(getActivity().getString(R.string.download_not_wifi_confirm));
        this.downloadDialog.setNegativeOverride(getString(R.string.cancel));
        this.downloadDialog.setPositiveOverride(getString(R.string.dialog_continue));
        this.downloadDialog.setPositiveClickListener(new ConfirmDialogClickListener2(this, gameId, isManual));
        this.downloadDialog.setNegativeClickListener(new DismissDialogClickListener4(this));
        this.downloadDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * The button switches to loading before the request returns, so the user sees feedback at
     * once; ResultToastCallback gets isManual to decide how to report the outcome, and a statistic
     * event records the game id.
     */
    private void startDownload(int gameId, boolean isManual) {
        this.downloadButton.setStatus(ActionState.LOADING.value);
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, 1, new ResultToastCallback(this, this, isManual));
        StatisticReporter.reportEvent(getActivity(), "circle_detail_download", String.valueOf(gameId));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The topic view must exist before it is added as list header and before the list takes
        // its web view; onResume, onPause and onDestroy all use it afterwards.
        this.topicView = new GameCircleTopicView(getActivity(), this);
        List<CircleTopicCommentInfo> commentList = ManagerProxy.getManager(CircleService.class).getCommentList(this.circleId, this.topicId);
        this.listHeaderView = createHeaderView();
        this.listView.addHeaderView(this.topicView.getRootView());
        this.listView.setWebView(this.topicView.webView);
        this.listView.addFooterView(this.listHeaderView);
        UiHelper.setInvisible(this.listHeaderView);
        this.listView.setOnHeaderClickListener(new HeaderClickListener(this));
        this.listView.setPullRefreshEnable(this.pullRefreshListener);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setAdapter(this.commentAdapter);
        // Cached comments are shown first so the list is not empty, then a fresh load is started
        // with 0 as its last argument.
        this.commentAdapter.setComments(commentList);
        this.commentAdapter.loadComments(this.circleId, this.topicId, 0);
        // commentInput is created only here, so every reply and picture method depends on the view
        // having been created.
        this.commentInput = new CircleCommentInput(getActivity(), this.commentInputPanel, this);
        this.listView.setOnScrollListener(new CommentScrollListener(this));
        // Only when opened with request code 2 does a half-second delayed task hide the loading
        // state.
        if (this.requestCode == 2) {
            new Handler().postDelayed(new HideLoadingTask(this), 500);
        }
    }

    /**
     * The web view is resumed before super.onResume and paused only after super.onPause, while
     * listeners are registered after super. refreshTopicViews runs again so like and download
     * state reflect changes made elsewhere, and a non-empty picture selection is handled by a task
     * posted half a second later rather than at once.
     */
    public void onResume() {
        this.topicView.resumeWebView();
        super.onResume();
        this.topicView.registerListeners();
        this.commentAdapter.registerEvents();
        refreshTopicViews();
        if (ListUtils.isEmpty(this.commentInput.getImages())) {
            this.pictureLayout.setVisibility(View.GONE);
        } else {
            new Handler().postDelayed(new ShowEmptyViewTask(this), 500);
        }
    }

    /**
     * Without a loaded topic there is nothing to share, so a toast is shown instead.
     */
    private void shareTopic() {
        if (this.topicInfo != null) {
            new CircleTopicShare(getActivity(), this.topicInfo).share();
        } else {
            UiHelper.showToastMessage(getActivity(), "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Replying to the topic itself allows pictures, unlike replyToComment, and opens the input
     * without the reply-target row; the picture strip shows only if pictures are already selected.
     */
    private void replyToTopic() {
        this.commentInput.setImageButtonVisible(true);
        showReplyPanel(false);
        if (ListUtils.isEmpty(this.commentInput.getImages())) {
            this.pictureLayout.setVisibility(View.GONE);
        } else {
            this.pictureLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh menu each time from the current topic, the action map and the value 31, shown
     * through the child fragment manager so it is tied to this fragment.
     */
    private void showOperationDialog() {
        this.operationDialog = CircleOperationHelper.createTopicMenu(this.topicInfo, createOperationActions(), 31);
        this.operationDialog.show(getChildFragmentManager(), null);
    }

    private Map<Integer, ResultCallback> createOperationActions() {
        Map<Integer, ResultCallback> actionSet = new HashMap();
        actionSet.put(Integer.valueOf(1), this.topicLoadCallback);
        actionSet.put(Integer.valueOf(2), this.topicReloadCallback);
        actionSet.put(Integer.valueOf(16), this.topicDeleteCallback);
        return actionSet;
    }

    /**
     * Hides the keyboard before switching panels, and replaces the bottom action bar with the
     * reply input; showReplyTarget decides whether the quoted comment row is visible.
     */
    private void showReplyPanel(boolean showReplyTarget) {
        this.commentInput.hideKeyboard();
        this.replyTargetPanel.setVisibility(showReplyTarget ? View.VISIBLE : View.GONE);
        this.actionBar.setVisibility(View.GONE);
        this.replyInputPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showReplyPanel: input hidden, reply panel gone, action bar back.
     */
    private void closeReplyPanel() {
        this.commentInput.hideInput();
        this.replyInputPanel.setVisibility(View.GONE);
        this.actionBar.setVisibility(View.VISIBLE);
    }

    /**
     * The like box is disabled until DetailLikeCallback handles the result, preventing a second
     * request while one is in flight; the ids come from the topic object rather than the fragment
     * arguments.
     */
    private void likeTopic(boolean isLike) {
        this.likeCheckBox.setEnabled(false);
        ManagerProxy.getManager(CircleService.class).likeTopic(getTopicInfo().circleId, getTopicInfo().topicId, isLike, new DetailLikeCallback(this, this, isLike));
    }

    public void onPause() {
        super.onPause();
        this.topicView.unregisterListeners();
        this.commentAdapter.unregisterEvents();
        this.topicView.pauseWebView();
    }

    public CircleTopicInfo getTopicInfo() {
        return this.topicInfo;
    }

    public boolean isEmoticonShown() {
        return this.contentLayout.getKeyboardShown();
    }

    /**
     * Simulates a tap on the row's comment button, so callers reuse that button's existing click
     * handling; a null row is ignored.
     */
    public void performReplyClick(View commentView) {
        if (commentView != null) {
            commentView.findViewById(R.id.cb_comment).performClick();
        }
    }

    /**
     * Comment replies do not take pictures: the image button and strip are hidden, and any already
     * chosen pictures are dropped from both the input and the adapter, with send disabled since
     * the picture selection was what enabled it. The quoted avatar and text are then filled, the
     * panel opens with the target row, and the keyboard is shown after a delay.
     */
    public void replyToComment(int position, View commentView, CircleTopicCommentInfo topicComment) {
        this.commentInput.setImageButtonVisible(false);
        this.pictureLayout.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(this.commentInput.getImages())) {
            this.commentInput.setImages(new ArrayList());
            this.imageAdapter.clearPaths();
            setSendEnabled(false);
        }
        this.commentInput.setReplyTarget(topicComment);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), topicComment.creator.account, this.replyTargetAvatar);
        this.replyTargetContent.setText(ExpressionUtil.getExpressionMediumTextFaceSize(getActivity(), topicComment.content, R.dimen.expression_face_size_medium));
        showReplyPanel(true);
        UiHelper.showKeyboardDelayed(getActivity(), this.commentInput.getInputEdit());
    }

    public boolean isReplyPanelShown() {
        return this.commentInput.isInputShown();
    }

    public void hideReplyPanel() {
        this.commentInput.focusInput();
    }

    /**
     * Does nothing before onViewCreated has created the topic view.
     */
    public void refreshHeader() {
        if (this.topicView != null) {
            this.topicView.hideCommentLink();
        }
    }

    public CircleCommentAdapter getCommentAdapter() {
        return this.commentAdapter;
    }

    /**
     * The web view is destroyed before super.onDestroy; any selected pictures are replaced with an
     * empty list so they are not kept on the input.
     */
    public void onDestroy() {
        this.topicView.destroyWebView();
        super.onDestroy();
        if (!ListUtils.isEmpty(this.commentInput.getImages())) {
            this.commentInput.setImages(new ArrayList());
        }
    }

    /**
     * Only successful results are handled, and only request code 0 carries a picture selection,
     * read from the extra keyed by PictureActivity's simple name. An empty selection hides the
     * strip but leaves the input's previous pictures as they are; a non-empty one is stored on
     * both the input and the adapter and enables send.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    ArrayList<String> images = data.getStringArrayListExtra(PictureActivity.class.getSimpleName());
                    if (ListUtils.isEmpty(images)) {
                        this.pictureLayout.setVisibility(View.GONE);
                        return;
                    }
                    this.commentInput.setImages(images);
                    this.pictureLayout.setVisibility(View.VISIBLE);
                    this.imageAdapter.setPaths(images);
                    this.imageAdapter.notifyDataSetChanged();
                    setSendEnabled(true);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reads the paths from the picture adapter, which onActivityResult, replyToComment and the
     * clear methods keep in step with the input.
     */
    public List<String> getSelectedPictures() {
        return this.imageAdapter.getPaths();
    }

    public void clearPictures() {
        this.imageAdapter.clearPaths();
    }

    public void setLastUpdateTime(String time) {
        this.listView.setLastUpdateTime(time);
    }

    /**
     * Only forwards to the comment input; the fragment keeps no send state of its own.
     */
    public void setSendEnabled(boolean enabled) {
        this.commentInput.setSendEnabled(enabled);
    }
}
