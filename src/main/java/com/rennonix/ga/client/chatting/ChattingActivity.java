/*
 * Runs the chat screen for a single target account: it reads the account and one-shot extras from
 * the intent, fills the views, and adds the title bar, team voice status bar, pushpin, optional
 * official-account menu and voice room fragments. onCreate must set myAccount, then run
 * handleIntent before initView and initFragment, because those read the account, the draft and the
 * session that handleIntent sets up. Each onResume reloads the newest page of history through
 * ChatService and restores the last input mode. The bottom area switches between keyboard, voice,
 * emoji panel and menu panel, and the soft-input mode changes with it so the layout does not jump.
 * Event listeners are registered in addEvents with this activity as their source.
 */
package com.rennonix.ga.client.chatting;

import com.rennonix.ga.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.user.setting.ActNodistrurb;
import com.rennonix.ga.client.widget.base.PullDownView;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.group.GroupBulletinInfo;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;
import com.rennonix.ga.service.av.ITeamVoiceEvent;
import com.rennonix.ga.service.im.IMessageEvent;
import com.rennonix.ga.service.im.IMessageUIEvent;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.voice.IVoiceRecordEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRoute;
import unnamed.ChatSession;
import unnamed.NewMessageHandler;
import unnamed.SendExtMsgClickListener;
import unnamed.ClearInputClickListener2;
import unnamed.ClearInputCallback;
import unnamed.HistoryResultCallback;
import unnamed.TeamVoiceEventHandler;
import unnamed.TeamVoiceStatusHandler;
import unnamed.CallInFailedHandler;
import unnamed.GuildBroadcastHandler;
import unnamed.NightDisturbHandler;
import unnamed.ScrollToPositionRunnable;
import unnamed.TitleBarVoiceClickListener;
import unnamed.SoftInputResizeTask;
import unnamed.HideInputTask;
import unnamed.OpenBroadcastListTask;
import unnamed.ShowVoiceBarTask;
import unnamed.HideEmojiPanelTask;
import unnamed.StartPollTask;
import unnamed.HideVoiceBarTask;
import unnamed.QuitChannelClickListener2;
import unnamed.ImageUploadTask;
import unnamed.AttachmentDownloadHandler;
import unnamed.ChattingVoiceListener;
import unnamed.ShowInputTask;
import unnamed.VoiceRecordListener;
import unnamed.StopPollTask;
import unnamed.VoiceRecordTouchListener;
import unnamed.VoiceLevelUpdater;
import unnamed.GroupDetailOpener;
import unnamed.TeamVoiceEntryRunnable;
import unnamed.ShowVoiceInputRunnable;
import unnamed.KeyboardHideTouchListener2;
import unnamed.KeyboardHideCallback;
import unnamed.InputLayoutChangeListener;
import unnamed.ImagePreviewCallback;
import unnamed.RecentImageCallback;
import unnamed.HistoryLoadCallback;
import unnamed.ChattingAdapter;
import unnamed.ChattingInputTextWatcher;
import unnamed.MessageListListener;
import unnamed.VoicePlayDialog;
import unnamed.VoiceDialogHandler;
import unnamed.OffacctMenuView;
import unnamed.PushpinCloseListener;
import unnamed.TitleBarActions;
import unnamed.TeamVoiceRoomListener;
import unnamed.TeamVoiceJoinProgressListener;
import unnamed.ChatMenuPanel;
import unnamed.GuildChannelBar;
import unnamed.ChattingInputCallback;
import unnamed.PeriodicCountDownTimer;
import unnamed.UiHelper;
import unnamed.ExpressionPanel;
import unnamed.ActivityBackHelper;
import unnamed.TopGameCard;
import unnamed.CameraCapture;
import unnamed.NavigationUtil;
import unnamed.MessageTimeLabeler;
import unnamed.Refreshable2;
import unnamed.RecentImagePopup;
import unnamed.RecentImageListener;
import unnamed.TextSpanManager;
import unnamed.ChatMessage;
import unnamed.TeamVoiceMember;
import unnamed.TeamVoiceSession;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceService;
import unnamed.GroupBulletinApi;
import unnamed.ChannelService;
import unnamed.ChatListApi;
import unnamed.NoDisturbService;
import unnamed.InterestGroupService;
import unnamed.GuildGroupService;
import unnamed.ChatService;
import unnamed.ChannelService2;
import unnamed.AccountService;
import unnamed.UserSettings;
import unnamed.AccountUtils;
import unnamed.KeyboardHeightKeys;
import unnamed.VoiceManager;

/**
 * handleIntent reads an intent extra named account, which matches the parameter named here.
 */
@ActivityRoute(uri = "chat", params = "account", paramTypes = 1)
@SuppressLint("InflateParams")
public class ChattingActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, OffacctMenuView, PushpinCloseListener, TitleBarActions, TeamVoiceRoomListener, TeamVoiceJoinProgressListener {

    /**
     * The text input row. changeInputMethod shows it in keyboard mode and hides it in voice mode.
     */
    private RelativeLayout bottomPanel;
    /**
     * messages and pendingMessages are both cleared in onNewIntent, and the adapter is notified
     * afterwards, so no messages from the previous account stay on screen.
     */
    public ListView messageList;
    public ChattingAdapter messageAdapter;
    public List<ChatMessage> messages = new ArrayList<>();
    public List<ChatMessage> pendingMessages = new ArrayList<>();
    public Button pressToTalkButton;
    private View chatListFooter;
    /**
     * The three scroll fields are overwritten on every scroll callback and hold only the latest
     * values.
     */
    public int scrollVisibleCount;
    public int scrollFirstVisible;
    public int scrollState;
    public int maxMessageCount = 240;
    /**
     * Number of history messages asked for per page. initData requests the first page from start
     * time 0.
     */
    public int pageSize = 20;
    /**
     * Never null once handleIntent has run, because a missing extra is stored as an empty string.
     */
    public String account;
    /**
     * Set in handleIntent. Codes 9 and 10 refresh the mute list for roles above 1, code 14
     * refreshes it for owners and admins, and only code 9 gets the guild channel bar.
     */
    private int accountType;
    public int textPaddingPx;
    public int listPosition;
    public boolean busy;
    /**
     * Panel height in pixels. It is 0 until setFaceViewHeight runs, and getCursorMarginBottom
     * picks the tall dots padding only while it is positive.
     */
    int faceViewHeight = 0;
    /**
     * True while the pushpin publish fragment is open. It hides the input bar in initBottomView
     * and makes back close the publish view first.
     */
    public boolean pushpinPublishing;
    /**
     * Set when the create-time call shows the no-disturb tip. The first resume with msgOption
     * other than 1 keeps the tip visible and clears the flag, and a later resume hides it.
     */
    private boolean settingPromptShown = false;
    /**
     * True for official accounts and after the official menu button is tapped. It hides the input
     * bar in initBottomView, and onKeyboardBtnClicked clears it.
     */
    private boolean offacctMode;
    private View bottomBar;
    private View pushpinBar;
    public View noDisturbView;
    private View headFloatView;
    private View teamVoiceBar;
    private View teamVoiceJoinView;
    private View teamVoiceAlertView;
    private TextDialogFragment sendCardDialog;
    private TextView teamVoiceStatusText;
    private ImageView broadcastIcon;
    private LinearLayout broadcastLayout;
    private TextView broadcastText;
    /**
     * This handler and the other event handlers created below are registered in addEvents.
     */
    private IMessageUIEvent.NewMessageEvent newMessageListener = new NewMessageHandler(this);
    /**
     * Draft text from the intent. initView puts it in the input and shows the send button when it
     * is not empty.
     */
    String draft;
    public PullDownView pullDownView;
    public ChatMenuPanel menuController;
    public ChatSession chatItemCallback;
    public MessageTimeLabeler timeLabeler;
    public boolean activeFlag = true;
    public boolean loadedFlag = false;
    public boolean offacctFlag = false;
    private View.OnTouchListener listTouchListener = new KeyboardHideTouchListener2(this);
    public LinearLayout bottomInputLayout;
    private RelativeLayout settingPromptLayout;
    private ImageButton faceButton;
    /**
     * -1 means no bottom edge has been recorded yet. dispatchTouchEvent fills it from pullDownView
     * on the next touch.
     */
    public int savedBottom = -1;
    private ChattingInputCallback pasteListener = new ImagePreviewCallback(this);
    public RecentImagePopup pushpinController;
    private RecentImageListener pushpinListener = new RecentImageCallback(this);
    private Refreshable2 pullDownListener = new HistoryLoadCallback(this);
    private ITeamVoiceEvent teamVoiceListener = new TeamVoiceEventHandler(this);
    private ITeamVoiceEvent.TeamVoiceStatusChangeEvent teamVoiceStatusListener = new TeamVoiceStatusHandler(this);
    private ITeamVoiceEvent.CallInSentEvent callInListener = new CallInFailedHandler(this);
    private IMessageUIEvent.GuildBroadcastEvent guildBroadcastListener = new GuildBroadcastHandler(this);
    private IMessageUIEvent.DisturbingAtNightChangedEvent nightDisturbListener = new NightDisturbHandler(this);
    private Button sendButton;
    private ImageButton voiceButton;
    public ChattingEditText inputEditText;
    private ImageButton moreMenuButton;
    private ImageButton keyboardButton;
    private MessageListListener messageListListener = new MessageListListener(this);
    TeamVoiceStatusBarFragment statusBarFragment;
    private ChattingInputTextWatcher inputTextWatcher = new ChattingInputTextWatcher(this);
    /**
     * Emoji panel inside faceContainer. menuController is added to the same FrameLayout after it,
     * so the menu draws on top whenever it is visible.
     */
    ExpressionPanel facePanel;
    public CheckBox faceToggle;
    /**
     * Tracks the more-menu panel (menuController), not the emoji panel. The emoji panel's state is
     * the checked state of faceToggle.
     */
    public boolean faceShowing = false;
    private IMessageEvent.AttachmentEvent attachmentListener = new AttachmentDownloadHandler(this);
    private IVoiceRecordEvent voiceRecordListener = new VoiceRecordListener(this);
    /**
     * Posted through handler elsewhere. onBackPressed removes any pending run before it handles
     * the back press.
     */
    public Runnable scrollToBottomRunnable = new StopPollTask(this);
    public boolean unusedFlag = false;
    private View.OnTouchListener sendTouchListener = new VoiceRecordTouchListener(this);
    public VoicePlayDialog recordDialog;
    /**
     * Message 0 is removed on pause and when the record dialog closes. onDestroy drops all of its
     * messages and callbacks.
     */
    public VoiceDialogHandler handler = new VoiceDialogHandler(this, null);
    /**
     * Set once the loading view is first shown. setLoadingMessageViewVisibility never resets it.
     */
    public boolean loadingShown = false;
    /**
     * Remembers whether the previous touch happened inside a team voice room, so
     * dispatchTouchEvent can record the layout bottom once after leaving.
     */
    boolean inRoomFlag = false;
    public String extMessage;
    private String extraAction;
    /**
     * Non-null only while a level timer runs. startRecordVoice replaces it, and stopRecordVoice
     * cancels it and sets it to null.
     */
    private PeriodicCountDownTimer recordTimer;
    public FrameLayout faceContainer;
    /**
     * Exists only while the account type is 9. initPlugin creates it and drops it.
     */
    private GuildChannelBar guildChannelBar;
    private FragmentManager fragmentManager;
    private View offacctMenuView;
    public View keyboardButtonView;
    private View loadingMessageView;
    public String myAccount;
    InputMethodManager inputMethodManager;
    public Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The boolean from applyDarkStatusBar picks the status colour: the title bar colour when
        // it returns true, and a dark fallback otherwise.
        if (ActivityBackHelper.applyDarkStatusBar(this)) {
            compatChattingStatusColor(R.color.title_bar_background);
        } else {
            compatChattingStatusColor(R.color.status_bar_fallback_dark);
        }
        setContentView(R.layout.activity_chatting_main);
        textPaddingPx = TypedValue.complexToDimensionPixelSize(16, getResources().getDisplayMetrics());
        activity = this;
        // Must be set before handleIntent, whose group role, owner and admin checks compare this
        // account with the target.
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs before initView so the draft and extras are known when views are filled, and before
        // initFragment, which passes account to every fragment.
        handleIntent();
        Log.i(tag, "instance " + this + ",tarAccount:" + account);
        initView();
        // false marks the create-time call. Only that call can show the no-disturb tip.
        initSettingPrompt(false);
        initFragment(savedInstanceState);
        // Null only when a restored state holds no status bar fragment.
        if (statusBarFragment != null) {
            statusBarFragment.setBackgroundRes(R.color.team_voice_bar_bg);
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // Official accounts get the menu fragment and start in offacct mode, which hides the input
        // bar.
        if (AccountUtils.isOfficialAccount(account)) {
            offacctMode = true;
        } else {
            offacctMode = false;
        }
        fragmentManager = getSupportFragmentManager();
        // Fragments are only added on a fresh start. After a restore, the FragmentManager
        // recreates them itself, and the restored status bar is looked up here; callers must
        // still check it for null.
        // onNewIntent passes null to force a new set for the new account.
        if (savedInstanceState == null) {
            ChattingTitleBarFragment titleBar = new ChattingTitleBarFragment();
            Bundle args = new Bundle();
            args.putString(ChattingTitleBarFragment.EXTRA_CHAT_ACCOUNT, account);
            titleBar.setArguments(args);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace swaps out whatever fragment already sits in the container, so onNewIntent's
            // rebuild drops the previous account's fragments.
            transaction.replace(R.id.chatting_title_bar, titleBar);

            statusBarFragment = TeamVoiceStatusBarFragment.newInstance();
            // Taps on the status bar go to a listener that also holds the title bar fragment
            // created here.
            statusBarFragment.setCallback(new TitleBarVoiceClickListener(this, titleBar));
            transaction.replace(R.id.team_voice_status_container, statusBarFragment);

            ChattingPushpinFragment pushpinFragment = new ChattingPushpinFragment();
            Bundle pushpinArgs = new Bundle();
            pushpinArgs.putString(ChattingPushpinFragment.EXTRA_CHAT_ACCOUNT, account);
            pushpinFragment.setArguments(pushpinArgs);
            transaction.replace(R.id.chatting_pushpin, pushpinFragment);

            if (offacctMode) {
                Fragment offacctMenuFragment = new ChattingOffacctMenuFragment();
                Bundle offacctArgs = new Bundle();
                offacctArgs.putString(ChattingOffacctMenuFragment.EXTRA_CHAT_ACCOUNT, account);
                offacctMenuFragment.setArguments(offacctArgs);
                transaction.replace(R.id.chatting_offacct_menu_fl, offacctMenuFragment);
            } else {
                // For other accounts, a menu fragment left over from an earlier official-account
                // chat in this same instance is removed.
                Fragment fragmentById = fragmentManager.findFragmentById(R.id.chatting_offacct_menu_fl);
                if (fragmentById != null) {
                    transaction.remove(fragmentById);
                }
            }

            TeamVoiceRoomFragment teamVoiceFragment = TeamVoiceRoomFragment.newInstance(account);
            transaction.replace(R.id.team_voice_room, teamVoiceFragment);

            // Commits even if state has already been saved. The transaction runs asynchronously,
            // so findFragmentById only sees these fragments once it has executed.
            transaction.commitAllowingStateLoss();
        } else {
            // After a restore the manager has rebuilt the fragments, so only the status bar
            // callback, which is not saved, needs to be attached again.
            statusBarFragment = (TeamVoiceStatusBarFragment) fragmentManager.findFragmentById(R.id.team_voice_status_container);
            if (statusBarFragment != null) {
                statusBarFragment.setCallback(new TitleBarVoiceClickListener(this, getChattingTitleVarFragment()));
            }
        }
    }

    public TeamVoiceStatusBarFragment getStatusBar() {
        return statusBarFragment;
    }

    @Override
    public void onRoomIn() {
        // The status bar takes the voice room colour while in a room, and onRoomExit sets the dark
        // fallback back.
        compatChattingStatusColor(R.color.status_bar_voice_room);
    }

    @Override
    public void onRoomExit() {
        compatChattingStatusColor(R.color.status_bar_fallback_dark);
    }

    @Override
    public void joinTeamVoiceDisMissProgress() {
        menuController.dismissLoading();
        dismissTeamVoiceJoniAlert();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every time the screen becomes visible, all IM notifications are cleared through the
        // event center.
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllImNotification");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent();
        messages.clear();
        pendingMessages.clear();
        messageAdapter.notifyDataSetChanged();
        initFragment(null);
        initMenuController();
        super.onNewIntent(intent);
    }

    /**
     * Called from onCreate and onNewIntent. It replaces the account, the extras, the session and
     * the guild bar with those of the current intent.
     */
    private void handleIntent() {
        account = getIntent().getStringExtra("account");
        if (account == null) {
            account = "";
        }
        draft = getIntent().getStringExtra("draft");
        extMessage = getIntent().getStringExtra("ext_message");
        extraAction = getIntent().getStringExtra("com.rennonix.ga.extra.param.action");
        accountType = AccountUtils.getAccountType(account);
        // The previous session is released before a new one is made for the new account, so only
        // one session is live.
        if (chatItemCallback != null) {
            chatItemCallback.release();
        }
        chatItemCallback = new ChatSession(new ChattingVoiceListener(this), account);
        switch (accountType) {
            case 9:
            case 10:
                int groupId = AccountUtils.getGroupId(account);
                GuildGroupService guildGroupService = ManagerProxy.getManager(GuildGroupService.class);
                int role = guildGroupService.getMemberGroupRole(account, myAccount);
                // Only roles greater than 1 fetch the mute list. For example, role 2 requests it
                // with groupId and role 1 does not.
                if (role > 1) {
                    Log.d(tag, "reload guildrole -> currentMuteList");
                    ManagerProxy.getManager(GuildGroupService.class).requestGuildGroupMuteList(groupId, null);
                }
                break;
            case 14:
                // The group id is held as a long here and cast to int for the mute-list request.
                // Owners and admins both request it, and other members do not.
                long interestGroupId = AccountUtils.getGroupId(account);
                if (ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(account, myAccount)) {
                    ManagerProxy.getManager(GuildGroupService.class).requestGuildGroupMuteList((int) interestGroupId, null);
                } else if (ManagerProxy.getManager(InterestGroupService.class).isGroupAdmin(account, myAccount)) {
                    ManagerProxy.getManager(GuildGroupService.class).requestGuildGroupMuteList((int) interestGroupId, null);
                }
                break;
            default:
                break;
        }
        // Uses the accountType just computed, so the guild bar always matches the current account.
        initPlugin();
    }

    private View getChatListFooter() {
        // Inflated once and then reused, so addFooterView receives a single instance. It is
        // inflated without a parent, which is why the class suppresses InflateParams.
        if (chatListFooter == null) {
            chatListFooter = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_space, null);
        }
        return chatListFooter;
    }

    public void notifyDataChange() {
        // Refreshes are skipped while paused. The adapter is null only before initView.
        if (messageAdapter != null && !isPaused()) {
            Log.d(tag, "notifyDataChange");
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public boolean getTeamVoidFragmentShowing() {
        // True only when the room fragment exists and reports that the user is in the room.
        return getTeamVoiceRoomFragment() != null && getTeamVoiceRoomFragment().isInRoom();
    }

    private void initData() {
        // Requests the newest page, from start time 0 with pageSize messages. onResume calls this
        // each time.
        checkHistoryFrom(0, pageSize);
    }

    /**
     * Closes the emoji and menu panels and the keyboard. faceButton is restored to the opposite of
     * sendButton's visibility, and the window goes back to adjustResize so the next keyboard
     * shrinks the layout.
     */
    public void hideKeyboardAndFace() {
        faceContainer.setVisibility(View.GONE);
        faceToggle.setChecked(false);
        menuController.setVisibility(View.GONE);
        faceShowing = false;
        if (sendButton.getVisibility() == View.VISIBLE) {
            faceButton.setVisibility(View.GONE);
        } else {
            faceButton.setVisibility(View.VISIBLE);
        }
        moreMenuButton.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        setSoftInputModeAdjustResize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // true marks a resume call. It may show the not-receive tip, or hide the no-disturb tip
        // after its first resume.
        initSettingPrompt(true);
        noDisturbView.setVisibility(View.GONE);
        moreMenuButton.setVisibility(View.GONE);
        // startChat is paired with pauseChat in onPause and endChat when back leaves the screen.
        ManagerProxy.getManager(ChatService.class).startChat(account);
        initData();
        showHeadFloatView(false);
        checkTeamVoiceStatus();
        showSendExtMessageConfirmDialog();
        // Restores the mode saved by changeInputMethod, so voice mode carries over between chats.
        int lastInputMethod = ManagerProxy.getManager(UserSettings.class).getLastIMInputMethod();
        changeInputMethod(lastInputMethod);
        // Recomputed on each resume because pushpin and offacct state may have changed since the
        // last one.
        initBottomView();
        if (guildChannelBar != null) {
            guildChannelBar.onResume();
        }
    }

    private void initMenuController() {
        // A new panel is created for the current account and added into faceContainer, starting
        // hidden. Any previous panel's view is removed first.
        if (menuController != null) {
            faceContainer.removeView(menuController.getRootView());
        }
        menuController = new ChatMenuPanel(this, account);
        menuController.setListener(new KeyboardHideCallback(this));
        faceContainer.addView(menuController.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuController.setVisibility(View.GONE);
    }

    public final void checkTeamVoiceStatus() {
        // The bar is shown only when the contact has a team voice session. Its background marks
        // whether that session is the user's current room.
        TeamVoiceService service = ManagerProxy.getManager(TeamVoiceService.class);
        if (service.isContactHasTeamVoice(account)) {
            teamVoiceBar.setVisibility(View.VISIBLE);
            boolean isCurrentRoom = service.isInRoom(account);
            teamVoiceJoinView.setBackgroundResource(isCurrentRoom ? R.drawable.chat_team_voice_bar_current : R.drawable.chat_team_voice_bar_other);
            String statusText;
            int roomUserCount = service.getRoomUserCount(account);
            // Chooses the status text by member count. For example, a count of 3 gives the count
            // string with 3; a count of 1 or less gives the alone text when in the room, a name
            // for groups, or the first member's name for one-to-one sessions.
            if (roomUserCount <= 1) {
                if (isCurrentRoom) {
                    statusText = getString(R.string.team_voice_in_room_alone);
                } else if (AccountUtils.isGroupAccount(account)) {
                    // For groups the account itself is passed as the member, with a fixed label as
                    // fallback.
                    statusText = getString(R.string.team_voice_user_in_room, AccountUtils.getDisplayName(account, account, "1人"));
                } else {
                    TeamVoiceSession sessionInfo = service.getSessionInfo(account);
                    if (sessionInfo != null) {
                        if (sessionInfo.getMembers().size() > 0) {
                            String member = sessionInfo.getMembers().get(0);
                            statusText = getString(R.string.team_voice_user_in_room, AccountUtils.getDisplayName(account, member, "1人"));
                        } else {
                            statusText = getString(R.string.team_voice_one_user);
                        }
                    } else {
                        // Without session info the fixed label is used instead of a name.
                        statusText = getString(R.string.team_voice_user_in_room, "1人");
                    }
                }
            } else {
                statusText = getString(R.string.team_voice_user_count, roomUserCount);
            }
            teamVoiceStatusText.setText(statusText);
        } else {
            teamVoiceBar.setVisibility(View.GONE);
        }
    }

    private void initSettingPrompt(boolean settingPromptFlag) {
        // Only types 9 and 10 can show a prompt. If no group info is found, the prompt keeps its
        // current visibility.
        int accountType = AccountUtils.getAccountType(account);
        if (accountType != 9 && accountType != 10) {
            settingPromptLayout.setVisibility(View.GONE);
        } else {
            TextView tip = (TextView) findViewById(R.id.chatting_prompt_setting_text);
            GuildGroupInfo group = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(account);
            if (group != null) {
                if (!settingPromptFlag) {
                    NoDisturbService nodisturbService = ManagerProxy.getManager(NoDisturbService.class);
                    // The no-disturb tip needs all three conditions: tips enabled for the account,
                    // msgOption 0, and no-disturb on.
                    if (nodisturbService.getShowNodistrubTips(account) && group.msgOption == 0 && nodisturbService.getNodisturb(account)) {
                        settingPromptShown = true;
                        tip.setText(R.string.chat_group_no_disturb_tip);
                        settingPromptLayout.setVisibility(View.VISIBLE);
                    }
                } else if (group.msgOption == 1) {
                    tip.setText(R.string.chat_group_not_receive_tip);
                    settingPromptLayout.setVisibility(View.VISIBLE);
                } else if (settingPromptShown) {
                    settingPromptShown = false;
                } else {
                    settingPromptLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initBottomView() {
        // the input bar is hidden for read-only accounts, while publishing a pushpin and in official-account menu mode
        int position;
        // position is 0, and the bar shown, only when isReadOnlyAccount returns false and neither
        // pushpin publishing nor offacct mode is on. Any one of those three being true hides the
        // bar with GONE.
        if (!AccountUtils.isReadOnlyAccount(account) && !pushpinPublishing && !offacctMode) {
            position = 0;
        } else {
            position = 1;
        }
        bottomInputLayout.setVisibility(position != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds views and listeners. It must run after setContentView and after handleIntent, because
     * it reads draft.
     */
    private void initView() {
        headFloatView = findViewById(R.id.chatting_head_float_view_panel);
        noDisturbView = findViewById(R.id.chatting_no_disturb_time_prompt);
        noDisturbView.setOnClickListener(this);
        broadcastText = (TextView) findViewById(R.id.bc_message_tv);
        broadcastIcon = (ImageView) findViewById(R.id.bc_message_delete);
        broadcastLayout = (LinearLayout) findViewById(R.id.bc_message_lin);
        broadcastLayout.setOnClickListener(this);
        broadcastIcon.setOnClickListener(this);
        settingPromptLayout = (RelativeLayout) findViewById(R.id.chatting_prompt_setting_lin);
        bottomInputLayout = (LinearLayout) findViewById(R.id.chatting_bottom_rel);
        teamVoiceBar = findViewById(R.id.chatting_team_voice_root_view);
        teamVoiceAlertView = findViewById(R.id.chatting_team_voice_joni_alert_container);
        findViewById(R.id.chatting_team_voice_join_cancel_tv).setOnClickListener(this);
        findViewById(R.id.chatting_team_voice_joni_confirm_tv).setOnClickListener(this);
        findViewById(R.id.chatting_team_voice_status_container).setOnClickListener(this);
        teamVoiceJoinView = findViewById(R.id.chatting_team_voice_status_container);
        teamVoiceJoinView.setOnClickListener(this);
        teamVoiceStatusText = (TextView) findViewById(R.id.chatting_av_room_status_tv);
        // Hidden until checkTeamVoiceStatus finds a session on resume.
        teamVoiceBar.setVisibility(View.GONE);
        faceContainer = (FrameLayout) findViewById(R.id.chatting_face_view_rel);
        bottomPanel = (RelativeLayout) findViewById(R.id.chatting_edit_rel);
        messageList = (ListView) findViewById(R.id.listview);
        // New items scroll the list to the bottom only if it is already showing the last item.
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        messageList.setOnTouchListener(listTouchListener);
        messageList.setOverscrollHeader(null);
        messageList.setOverscrollFooter(null);
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageList.setOnScrollListener(this);
        // The footer adds trailing space and cannot be selected. It is added before setAdapter,
        // which older platform versions require.
        messageList.addFooterView(getChatListFooter(), null, false);
        pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
        // Older history is loaded through pullDownListener when the user pulls down on the list.
        pullDownView.setOnLoadDataListener(pullDownListener);
        pullDownView.setListView(messageList);
        sendButton = (Button) findViewById(R.id.chatting_sent_btn);
        sendButton.setOnClickListener(this);
        voiceButton = (ImageButton) findViewById(R.id.chatting_voice_btn);
        voiceButton.setOnClickListener(this);
        pressToTalkButton = (Button) findViewById(R.id.chatting_voice_press_btn);
        pressToTalkButton.setOnTouchListener(sendTouchListener);
        keyboardButton = (ImageButton) findViewById(R.id.chatting_keyboard_btn);
        keyboardButton.setOnClickListener(this);
        faceToggle = (CheckBox) findViewById(R.id.chatting_face_btn);
        faceToggle.setOnClickListener(this);
        faceButton = (ImageButton) findViewById(R.id.chatting_more_menu_btn_ll);
        faceButton.setOnClickListener(this);
        moreMenuButton = (ImageButton) findViewById(R.id.chatting_keyboard_below_menu_btn);
        moreMenuButton.setOnClickListener(this);
        inputEditText = (ChattingEditText) findViewById(R.id.et_sendmessage);
        inputEditText.addTextChangedListener(inputTextWatcher);
        inputEditText.setOnClickListener(this);
        messageAdapter = new ChattingAdapter(this);
        messageList.setAdapter(messageAdapter);
        messageList.setOnTouchListener(listTouchListener);
        // A draft from the intent starts the input in the has-text state, with send shown and the
        // face button hidden.
        if (!TextUtils.isEmpty(draft)) {
            sendButton.setVisibility(View.VISIBLE);
            faceButton.setVisibility(View.GONE);
            inputEditText.setText(draft);
        }
        bottomBar = findViewById(R.id.chatting_view);
        pushpinBar = findViewById(R.id.ll_anniu);
        // Gets both the bottom bar and the pushpin bar. Its listener reacts to recent image picks.
        pushpinController = new RecentImagePopup(this, bottomBar, pushpinBar);
        pushpinController.setListener(pushpinListener);
        inputEditText.setOnPastedListener(pasteListener);
        // faceViewHeight is still 0 here, so the panel starts with the short dots padding.
        facePanel = new ExpressionPanel(this, R.layout.chatting_emoticons_layout, R.layout.adapter_chatting_face, R.layout.item_chatting_face, inputEditText, 28, 7, getCursorMarginBottom());
        facePanel.setDotMargin(getResources().getDimensionPixelOffset(R.dimen.chat_face_panel_dot_margin));
        faceContainer.addView(facePanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        offacctMenuView = findViewById(R.id.chatting_offacct_menu_btn_ll);
        // Hidden until setOffacctMenuEnabled or onKeyboardBtnClicked shows it.
        offacctMenuView.setVisibility(View.GONE);
        offacctMenuView.setOnClickListener(this);
        keyboardButtonView = findViewById(R.id.chatting_offacct_menu_fl);
        loadingMessageView = findViewById(R.id.chatting_loading_new_message_ll);
        // Added after facePanel so the menu panel draws above it in the shared container.
        initMenuController();
        pullDownView.addOnLayoutChangeListener(new InputLayoutChangeListener(this));
    }

    private void initPlugin() {
        // The bar is created only once for type 9. Any other type hides and drops an existing bar,
        // so switching accounts through onNewIntent removes it.
        if (accountType == 9) {
            if (guildChannelBar == null) {
                guildChannelBar = new GuildChannelBar(this);
                guildChannelBar.findViews();
            }
        } else if (guildChannelBar != null) {
            guildChannelBar.hideBar();
            guildChannelBar = null;
        }
    }

    private void showSendExtMessageConfirmDialog() {
        // Handles one-shot extras. It runs on every resume, so handled cases clear extMessage to
        // stop them from repeating. Both the message and the action must be non-blank.
        if (!StringUtils.isBlank(extMessage) && !StringUtils.isBlank(extraAction)) {
            switch (extraAction) {
                case "com.rennonix.ga.extra.action.showTeamVoiceRoom":
                    // The room is entered silently only when it is not already showing. Otherwise
                    // extMessage stays set and the check runs again on the next resume.
                    if (!getTeamVoidFragmentShowing()) {
                        showTeamVoiceRoomFragment(false);
                        extMessage = "";
                    }
                    break;
                case "com.rennonix.ga.extra.action.sendNameCard":
                    showSendNameCardConfirmDialog();
                    break;
                case "com.rennonix.ga.extra.action.sendGameCircleDetail":
                    ManagerProxy.getManager(ChatService.class).sendExtMsg(account, extMessage);
                    extMessage = "";
                    break;
                default:
                    break;
            }
        }
    }

    private void showSendNameCardConfirmDialog() {
        // The dialog is built once and reused. An instance that is added but not visible is
        // removed first, because showing an already added fragment throws.
        if (sendCardDialog == null) {
            sendCardDialog = TextDialogFragment.newInstance(getString(R.string.dialog_title_tips), getString(R.string.chat_send_name_card_confirm));
            sendCardDialog.setPositiveListener(new SendExtMsgClickListener(this));
            sendCardDialog.setNegativeListener(new ClearInputClickListener2(this));
            sendCardDialog.setDismissListener(new ClearInputCallback(this));
        }
        if (!sendCardDialog.isVisible()) {
            if (sendCardDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(sendCardDialog).commit();
            }
            sendCardDialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void checkHistoryFrom(int startTime, int pageSize) {
        // Asks ChatService for pageSize messages starting at startTime. The result arrives in
        // HistoryResultCallback, which holds this activity.
        Log.d(tag, "check history from %d", Integer.valueOf(startTime));
        ManagerProxy.getManager(ChatService.class).getHistory(account, pageSize, startTime, new HistoryResultCallback(this, this));
    }

    @Override
    protected void addEvents() {
        // Each handler is registered with this activity as its source, so all of them can be
        // removed together by source.
        super.addEvents();
        EventCenter.addHandlerWithSource(this, messageListListener);
        EventCenter.addHandlerWithSource(this, voiceRecordListener);
        EventCenter.addHandlerWithSource(this, attachmentListener);
        EventCenter.addHandlerWithSource(this, guildBroadcastListener);
        EventCenter.addHandlerWithSource(this, newMessageListener);
        EventCenter.addHandlerWithSource(this, nightDisturbListener);
        EventCenter.addHandlerWithSource(this, teamVoiceStatusListener);
        EventCenter.addHandlerWithSource(this, teamVoiceListener);
        EventCenter.addHandlerWithSource(this, callInListener);
    }

    private void initBCMessage() {
        // Uses the bulletin content first and the top broadcast message second. Empty content
        // hides the bar. When neither exists, the bar keeps its current visibility.
        GroupBulletinApi bulletin = ManagerProxy.getManager(GroupBulletinApi.class);
        boolean canShowBroadcast = bulletin.canShowBroadcast(account);
        if (canShowBroadcast) {
            GroupBulletinInfo info = bulletin.getGroupBulletInfo(AccountUtils.getGroupId(account));
            if (info != null) {
                if (!TextUtils.isEmpty(info.content)) {
                    showBCMessage(info.content);
                } else {
                    broadcastLayout.setVisibility(View.GONE);
                }
            } else {
                ChatMessage msg = bulletin.getTopBroadcast(account);
                if (msg != null) {
                    if (!TextUtils.isEmpty(msg.content)) {
                        showBCMessage(msg.content);
                    } else {
                        broadcastLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }
    }

    public final void showBCMessage(String show) {
        // Expression codes in the text are turned into large face images before display.
        SpannableString span = ExpressionUtil.getExpressionFaceLargeTextSize(activity, show, R.dimen.expression_face_size_large);
        broadcastText.setText(span);
        broadcastLayout.setVisibility(View.VISIBLE);
    }

    public final void setVoiceSection(int voiceInput) {
        // May be called from any thread, because the work is posted to the UI thread.
        runOnUiThread(new ScrollToPositionRunnable(this, voiceInput));
    }

    public void sendBtnAndMoreMenuBtnChange(String text) {
        // Input is trimmed first, so whitespace-only text counts as empty and keeps the send
        // button hidden. text must not be null.
        if (TextUtils.isEmpty(text.trim())) {
            faceButton.setVisibility(View.VISIBLE);
            moreMenuButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            faceButton.setVisibility(View.GONE);
            moreMenuButton.setVisibility(View.GONE);
        }
    }

    // 0 is keyboard input, 1 is voice input
    private void changeInputMethod(int method) {
        if (method == 0) {
            setSoftInputModeAdjustResize();
            voiceButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
            pressToTalkButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            // Send is forced off first, then the buttons are recomputed from the current text so a
            // non-blank draft brings send back.
            sendBtnAndMoreMenuBtnChange(inputEditText.getText().toString());

        } else if (method == 1) {
            faceShowing = false;
            voiceButton.setVisibility(View.GONE);
            keyboardButton.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.GONE);
            pressToTalkButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            faceButton.setVisibility(View.VISIBLE);
            moreMenuButton.setVisibility(View.GONE);
            faceContainer.setVisibility(View.GONE);
            faceToggle.setChecked(false);
            // Voice mode closes every panel and the keyboard, and clears faceShowing so back does
            // not try to close the menu.
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

        }
        // The method is saved even when it is neither 0 nor 1, and such values change no views.
        ManagerProxy.getManager(UserSettings.class).setLastIMInputMethod(method);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onClick(View view) {
        // Dispatches clicks by view id. Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.chatting_sent_btn:
                sendMessage();
                break;
            case R.id.chatting_offacct_menu_btn_ll:
                // Switches to the official menu. The input bar slides out, and ShowVoiceBarTask is
                // posted 300 ms later on keyboardButtonView.
                offacctMode = true;
                hideKeyboardAndFace();
                bottomInputLayout.setVisibility(View.INVISIBLE);
                UiHelper.slideOutToBottom(bottomInputLayout);
                keyboardButtonView.postDelayed(new ShowVoiceBarTask(this), 300L);
                break;
            case R.id.chatting_keyboard_btn:
                changeInputMethod(0);
                inputEditText.requestFocus();
                // 2 is InputMethodManager.SHOW_FORCED, which is used for every keyboard opening in
                // this class.
                inputMethodManager.showSoftInput(inputEditText, 2);
                break;
            case R.id.chatting_voice_btn:
                changeInputMethod(1);
                break;
            case R.id.chatting_face_btn:
                faceShowing = false;
                if (view instanceof CheckBox) {
                    CheckBox check = (CheckBox) view;
                    inputEditText.requestFocus();
                    // The CheckBox has already toggled its state when the click arrives. Checked
                    // means open the emoji panel in place of the keyboard and the menu.
                    if (check.isChecked()) {
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        faceContainer.setVisibility(View.VISIBLE);
                        menuController.setVisibility(View.GONE);
                        faceToggle.setChecked(true);
                        // Sizes the panel to the stored keyboard height and sets the matching
                        // soft-input mode.
                        setFaceViewHeight();
                    } else {
                        if (sendButton.getVisibility() == View.VISIBLE) {
                            faceButton.setVisibility(View.GONE);
                        } else {
                            faceButton.setVisibility(View.VISIBLE);
                        }
                        moreMenuButton.setVisibility(View.GONE);
                        faceToggle.setChecked(false);
                        inputEditText.requestFocus();
                        inputMethodManager.showSoftInput(inputEditText, 2);
                        // adjustNothing keeps the layout still while the keyboard replaces the
                        // panel. SoftInputResizeTask then runs 200 ms later.
                        setSoftInputModeAdjustNothing();
                        new Handler().postDelayed(new SoftInputResizeTask(this), 200L);
                    }
                }
                break;
            case R.id.chatting_team_voice_joni_confirm_tv:
                menuController.joinWithNetworkCheck();
                break;
            case R.id.chatting_team_voice_status_container:
                hideKeyboardAndFace();
                // While in a channel, the user must confirm leaving it before entering the room.
                // Otherwise the room is entered directly.
                if (ManagerProxy.getManager(ChannelService.class).isInChannel()) {
                    confirmEnterChannelRoom(this);
                } else {
                    enterTeamVoiceRoom();
                }
                break;
            case R.id.chatting_team_voice_join_cancel_tv:
                dismissTeamVoiceJoniAlert();
                break;
            case R.id.chatting_no_disturb_time_prompt:
                ActNodistrurb.start(activity);
                // The prompt is hidden and marked as used once the no-disturb screen opens.
                noDisturbView.setVisibility(View.GONE);
                ManagerProxy.getManager(UserSettings.class).setNoDisturbUsed();
                break;
            case R.id.bc_message_delete:
                deleteBcMessageView();
                break;
            case R.id.et_sendmessage:
                // Tapping the input while the emoji or menu panel is open switches back to the
                // keyboard, and HideInputTask runs 200 ms later. Both flags are reset in every
                // case.
                if (faceToggle.isChecked() || faceShowing) {
                    if (sendButton.getVisibility() == View.VISIBLE) {
                        faceButton.setVisibility(View.GONE);
                    } else {
                        faceButton.setVisibility(View.VISIBLE);
                    }
                    moreMenuButton.setVisibility(View.GONE);
                    inputEditText.requestFocus();
                    inputMethodManager.showSoftInput(inputEditText, 2);
                    new Handler().postDelayed(new HideInputTask(this), 200L);
                }
                faceShowing = false;
                faceToggle.setChecked(false);
                break;
            case R.id.chatting_more_menu_btn_ll:
                // Toggles the menu panel. If faceShowing was false it opens the panel and hides
                // the keyboard; if true it closes the panel and brings up the keyboard with
                // adjustNothing.
                changeInputMethod(0);
                inputEditText.requestFocus();
                faceButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                moreMenuButton.setVisibility(View.VISIBLE);
                if (faceShowing) {
                    faceShowing = false;
                    setSoftInputModeAdjustNothing();
                    inputMethodManager.showSoftInput(inputEditText, 2);
                    new Handler().postDelayed(new HideEmojiPanelTask(this), 200L);
                } else {
                    faceShowing = true;
                    faceToggle.setChecked(false);
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    faceContainer.setVisibility(View.VISIBLE);
                    menuController.setVisibility(View.VISIBLE);
                    menuController.refresh();
                    setFaceViewHeight();
                }
                // When a recent image is found, StartPollTask runs 300 ms later.
                if (pushpinController != null && pushpinController.pickLatestImage()) {
                    new Handler().postDelayed(new StartPollTask(this), 300L);
                }
                break;
            case R.id.chatting_keyboard_below_menu_btn:
                faceToggle.setChecked(false);
                faceShowing = false;
                moreMenuButton.setVisibility(View.GONE);
                faceButton.setVisibility(View.VISIBLE);
                inputEditText.requestFocus();
                // adjustNothing keeps the panel in place while the keyboard opens, and
                // HideVoiceBarTask follows 200 ms later.
                setSoftInputModeAdjustNothing();
                inputMethodManager.showSoftInput(inputEditText, 2);
                new Handler().postDelayed(new HideVoiceBarTask(this), 200L);
                break;
            case R.id.bc_message_lin:
                hideKeyboardAndFace();
                // The keyboard and panels close first, and the broadcast list opens 100 ms later.
                new Handler().postDelayed(new OpenBroadcastListTask(this), 100L);
                break;
            case R.id.back_btn_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public final void enterTeamVoiceRoom() {
        // Three cases: already in this room joins it again, in another room shows the switch
        // alert, and otherwise joins after a network check.
        if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom(account)) {
            menuController.joinRoom2();
        } else if (ManagerProxy.getManager(TeamVoiceService.class).isInOtherRoom(account)) {
            showTeamVoiceJoniAlert();
        } else {
            menuController.joinWithNetworkCheck();
        }
    }

    public void confirmEnterChannelRoom(FragmentActivity activity) {
        // A current app id above 0 counts as game mode and picks the in-game confirmation text.
        // Otherwise the in-channel text is used.
        boolean isGameMode = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId() > 0;
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("", isGameMode ? activity.getString(R.string.team_voice_enter_confirm_in_game) : activity.getString(R.string.team_voice_enter_confirm_in_channel), true, true);
        dialog.setPositiveOverride("继续");
        // Confirming runs QuitChannelClickListener2, which holds the dialog.
        dialog.setPositiveClickListener(new QuitChannelClickListener2(this, dialog));
        dialog.show(activity.getSupportFragmentManager(), "");
    }


    private void showTeamVoiceJoniAlert() {
        // The alert and the join view take the same place, so showing one hides the other.
        teamVoiceAlertView.setVisibility(View.VISIBLE);
        teamVoiceJoinView.setVisibility(View.GONE);
    }

    private void dismissTeamVoiceJoniAlert() {
        teamVoiceAlertView.setVisibility(View.GONE);
        teamVoiceJoinView.setVisibility(View.VISIBLE);
    }

    private void setSoftInputModeAdjustNothing() {
        // The window keeps its size when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public final void setSoftInputModeAdjustResize() {
        // The window shrinks to make room for the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void deleteBcMessageView() {
        // The broadcast is cancelled for this account as well as hidden, so initBCMessage does not
        // show it again.
        ManagerProxy.getManager(GroupBulletinApi.class).cancelBroadcastShow(account);
        broadcastLayout.setVisibility(View.GONE);
    }

    public final void showHeadFloatView(boolean direction) {
        // Reloads the broadcast on every call. true also slides the header in, and false only
        // refreshes the content.
        initBCMessage();
        if (direction) {
            UiHelper.slideInFromTop(headFloatView);
            headFloatView.setVisibility(View.VISIBLE);
        }
    }

    private void setFaceViewHeight() {
        // Reads the keyboard height stored under the portrait key, so the panel can match the
        // keyboard's height.
        faceViewHeight = ResourceHelper.getPreferencesProxy("tt_voice_app").getInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"));
        ViewGroup.LayoutParams params = faceContainer.getLayoutParams();
        // With a stored height, adjustNothing keeps the window still while the panel replaces the
        // keyboard. Without one, the default dimension and adjustResize are used.
        if (faceViewHeight > 0) {
            setSoftInputModeAdjustNothing();
        } else {
            setSoftInputModeAdjustResize();
            faceViewHeight = getResources().getDimensionPixelOffset(R.dimen.face_panel_default_height);
        }
        params.height = faceViewHeight;
        faceContainer.setLayoutParams(params);
        // faceViewHeight is set before these calls, so getCursorMarginBottom sees the height just
        // chosen.
        facePanel.setDotsPadding(getCursorMarginBottom());
        menuController.setBottomPadding(getCursorMarginBottom());
    }

    private int getCursorMarginBottom() {
        int dimension;
        if (faceViewHeight > 0) {
            dimension = R.dimen.face_panel_dots_padding_tall;
        } else {
            dimension = R.dimen.face_panel_dots_padding;
        }
        return getResources().getDimensionPixelOffset(dimension);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Request 0 carries picked image paths under
        // PictureActivity's simple name, and request 10 reads the camera's captured path, which is
        // skipped when empty.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                List<String> pickedImages = data.getStringArrayListExtra(PictureActivity.class.getSimpleName());
                sendImage(pickedImages);
            } else if (10 == requestCode) {
                String capturedPath = CameraCapture.getCapturedPath(activity, true);
                if (!TextUtils.isEmpty(capturedPath)) {
                    List<String> imagePaths = new ArrayList<>();
                    imagePaths.add(capturedPath);
                    sendImage(imagePaths);
                }
            }
        }
    }

    public final void sendImage(List<String> imagePaths) {
        // The upload runs off the UI thread.
        ThreadUtils.execute(new ImageUploadTask(this, imagePaths));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        scrollFirstVisible = firstVisible;
        scrollVisibleCount = visibleCount;
    }

    private void sendMessage() {
        // Reached only through the send button, which shows only for non-blank text. The untrimmed
        // text is sent, and clearing the input then hides the button again.
        String content = inputEditText.getText().toString();
        ManagerProxy.getManager(ChatService.class).sendText(account, content);
        inputEditText.setText("");
    }

    @Override
    protected void onPause() {
        // Closes panels, pauses the chat, and saves the trimmed draft, which is empty when the
        // input is blank. It then stops playback, drops pending message 0 and stops the level
        // timer.
        super.onPause();
        hideKeyboardAndFace();
        ManagerProxy.getManager(ChatService.class).pauseChat();
        String draft = inputEditText.getText().toString().trim();
        ManagerProxy.getManager(ChatListApi.class).saveDraft(account, draft);
        ManagerProxy.getManager(VoiceManager.class).stopPlay();
        if (handler != null) {
            handler.removeMessages(0);
        }
        stopRecordVoice();
        inputEditText.clearFocus();
        if (guildChannelBar != null) {
            guildChannelBar.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches the watcher, clears the handler, unregisters each card's events before clearing
        // the set, then releases the session and text spans.
        super.onDestroy();
        inputEditText.removeTextChangedListener(inputTextWatcher);
        handler.removeCallbacksAndMessages(null);
        if (messageAdapter != null) {
            for (TopGameCard card : messageAdapter.getSelectedViews())
                card.unregisterEvents();
            messageAdapter.getSelectedViews().clear();
        }
        if (chatItemCallback != null) {
            chatItemCallback.release();
        }
        TextSpanManager.release(this);
    }

    @Override
    public void onBackPressed() {
        ActivityBackHelper.applyDarkStatusBar(this);
        handler.removeCallbacks(scrollToBottomRunnable);
        // Back closes one layer at a time in this order: menu panel, emoji panel, pushpin publish,
        // the voice room's games panel then the room. Only after that does it end the chat, open
        // home with status 1 and finish.
        if (faceShowing) {
            faceShowing = false;
            moreMenuButton.setVisibility(View.GONE);
            faceButton.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
            menuController.setVisibility(View.GONE);
        } else if (faceToggle.isChecked()) {
            faceContainer.setVisibility(View.GONE);
            faceToggle.setChecked(false);
        } else if (pushpinPublishing) {
            hidePushpinPublish();
        } else if (getTeamVoidFragmentShowing()) {
            if (getTeamVoiceRoomFragment().isGamesPanelShown()) {
                getTeamVoiceRoomFragment().hideGamesPanel();
            } else {
                getTeamVoiceRoomFragment().exitRoom();
            }
        } else {
            ManagerProxy.getManager(ChatService.class).endChat();
            NavigationUtil.startHomeActivityWithStatus(this, 1);
            finish();
        }
    }

    private void hidePushpinPublish() {
        // The fragment may be absent, in which case only the input and header are restored.
        // ShowInputTask runs 50 ms later.
        ChattingPushpinFragment pushpinFragment = getChattingPushpinFragment();
        if (pushpinFragment != null) {
            pushpinFragment.hide();
        }
        new Handler().postDelayed(new ShowInputTask(this), 50L);
        showHeadFloatView(true);
    }

    public final void showRecordDialog() {
        // The dialog is created once, and its icon is reset to the microphone each time it is
        // shown.
        if (recordDialog == null) {
            recordDialog = new VoicePlayDialog(this, R.style.DialogVoiceStyle);
        }
        VoicePlayDialog.getIconView(recordDialog).setBackgroundResource(R.drawable.voice_record_dialog_mic);
        recordDialog.show();
    }

    public final void dismissRecordDialog() {
        // Resets the button, stops the timer and pending message 0, closes the dialog, and cancels
        // a recording that is still running.
        pressToTalkButton.setBackgroundResource(R.drawable.chat_press_to_talk_bg);
        stopRecordVoice();
        handler.removeMessages(0);
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
        if (ManagerProxy.getManager(VoiceManager.class).isRecording()) {
            ManagerProxy.getManager(VoiceManager.class).cancelRecord();
        }
    }

    void stopRecordVoice() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    public void startRecordVoice() {
        // A running timer is cancelled before it is replaced, so at most one timer runs.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordTimer = new VoiceLevelUpdater(this);
        Log.i(tag, "start voice recorder n");
        recordTimer.start();
    }

    private void hideHeadFloatView() {
        UiHelper.slideOutToTop(headFloatView);
        headFloatView.setVisibility(View.GONE);
    }

    @Override
    public void onPushpinPublishButtonClick() {
        // Hides the header, the input bar and both panels, and clears faceShowing. adjustResize
        // lets the publish view resize for the keyboard.
        setSoftInputModeAdjustResize();
        hideHeadFloatView();
        pushpinPublishing = true;
        ChattingPushpinFragment pushpinFragment = getChattingPushpinFragment();
        if (pushpinFragment != null) {
            pushpinFragment.show();
        }
        faceContainer.setVisibility(View.GONE);
        faceToggle.setChecked(false);
        bottomInputLayout.setVisibility(View.GONE);
        menuController.setVisibility(View.GONE);
        faceShowing = false;
        UiHelper.slideOutToBottom(bottomInputLayout);
    }

    @Override
    public void onPersonalButtonClick() {
        hideKeyboardAndFace();
        // The keyboard closes first, and the group detail opens 100 ms later.
        new Handler().postDelayed(new GroupDetailOpener(this), 100L);
    }

    @Override
    public void onPushpinCloseBtnClicked() {
        hidePushpinPublish();
    }

    @Override
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    public void onTeamVoiceStatusClick() {
        hideKeyboardAndFace();
        // The keyboard closes first, and the team voice entry runs 100 ms later.
        new Handler().postDelayed(new TeamVoiceEntryRunnable(this), 100L);
    }

    public final void toChannel() {
        int channelId = ManagerProxy.getManager(ChannelService2.class).getCurrentChannelId();
        NavigationUtil.startChannelChattingActivity(activity, channelId);
    }


    public final void toTeamVoiceRoom() {
        // Opens the chat of the user's current session with the action that
        // showSendExtMessageConfirmDialog handles by entering the room. With no session nothing
        // opens, and the log records it either way.
        TeamVoiceMember voiceMember = ManagerProxy.getManager(TeamVoiceService.class).getMyCurrentSession();
        if (voiceMember != null) {
            NavigationUtil.startChattingActivity(this, voiceMember.getTargetAccount(), "", "team_voice", "com.rennonix.ga.extra.action.showTeamVoiceRoom");
        }
        Log.i(tag, "toTeamVoiceRoom  %s ", voiceMember == null ? "session is null" : voiceMember.getTargetAccount());
    }

    @Override
    public void onKeyboardBtnClicked() {
        // Leaves official menu mode. The menu slides out and ShowVoiceInputRunnable runs 300 ms
        // later on the input bar.
        offacctMode = false;
        offacctMenuView.setVisibility(View.VISIBLE);
        keyboardButtonView.setVisibility(View.INVISIBLE);
        UiHelper.slideOutToBottom(keyboardButtonView);
        bottomInputLayout.postDelayed(new ShowVoiceInputRunnable(this), 300L);
    }

    @Override
    public void setOffacctMenuEnabled(boolean offacctMenuVisible) {
        offacctMenuView.setVisibility(offacctMenuVisible ? View.VISIBLE : View.GONE);
    }

    private ChattingTitleBarFragment getChattingTitleVarFragment() {
        return (ChattingTitleBarFragment) fragmentManager.findFragmentById(R.id.chatting_title_bar);
    }

    private ChattingPushpinFragment getChattingPushpinFragment() {
        return (ChattingPushpinFragment) fragmentManager.findFragmentById(R.id.chatting_pushpin);
    }

    public void showTeamVoiceRoomFragment(boolean showLoading) {
        // showLoading true enters with loading and false enters silently. Nothing happens when the
        // fragment is absent.
        if (getTeamVoiceRoomFragment() != null) {
            if (showLoading) {
                getTeamVoiceRoomFragment().enterRoom();
            } else {
                getTeamVoiceRoomFragment().enterRoomSilently();
            }
        }
    }

    private TeamVoiceRoomFragment getTeamVoiceRoomFragment() {
        return (TeamVoiceRoomFragment) fragmentManager.findFragmentById(R.id.team_voice_room);
    }

    @Override
    public void setLoadingMessageViewVisibility(int state) {
        // Showing the view also disables transcript mode, so new items no longer pull the list to
        // the bottom. Other states change only the view.
        if (state == View.VISIBLE) {
            loadingShown = true;
            messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }
        loadingMessageView.setVisibility(state);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records pullDownView's bottom edge before each touch is passed on: on every touch while
        // in a room, once on the first touch after leaving, and on the first touch when none is
        // recorded yet. For example, a first touch outside a room turns -1 into the current
        // bottom. The touch is always forwarded.
        if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
            savedBottom = pullDownView.getBottom();
            inRoomFlag = true;
            Log.d(tag, "isInRoom:" + savedBottom + "flag:" + inRoomFlag);

        } else if (inRoomFlag) {
            inRoomFlag = false;
            savedBottom = pullDownView.getBottom();
            Log.d(tag, "isInRoom:" + savedBottom + "flag:" + inRoomFlag);
        }
        if (savedBottom < 0) {
            savedBottom = pullDownView.getBottom();
            Log.d(tag, "" + savedBottom);
        }
        return super.dispatchTouchEvent(ev);
    }
}
