/*
 * Runs the screen for one channel: a chat list with a text input, an expression panel that takes
 * turns with the soft keyboard, two mic seat rows, an operation grid and a title bar fragment.
 * onCreate reads the channel id from the intent and picks a ChannelOperator by channel type. It
 * then builds the views and registers its EventCenter handlers. The operator must exist before
 * initView, because setting up the views asks it for the mic mode and permissions. On each resume
 * the activity either reloads from ChannelService, when that service already reports this channel
 * as current, or shows a loading message and asks the operator to enter. The overridden
 * ChannelPanelListener and ChannelViewHost methods are the entry points through which other
 * objects, such as the title bar fragment, ask for message, mic, member count and operation grid
 * refreshes.
 */
package com.rennonix.ga.client.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.summer.SummerProgress;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.service.channel.IChannelEvent;
import com.rennonix.ga.service.network.INetworkEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRoute;
import unnamed.ChannelLifecycleHandler;
import unnamed.ChannelPasteCallback;
import unnamed.ShowKeyboardRunnable;
import unnamed.OperationItemClickListener;
import unnamed.ChannelNetworkStateListener;
import unnamed.DeviceEventListener;
import unnamed.VoiceRoomEventListener;
import unnamed.MicSeatClickListener;
import unnamed.MemberListClickListener;
import unnamed.ChangeModeClickListener;
import unnamed.ConfirmTipClickListener;
import unnamed.ModeSelectListener;
import unnamed.KeyboardHideTouchListener;
import unnamed.DismissDialogClickListener;
import unnamed.ChannelPageChangeListener;
import unnamed.SendButtonTextWatcher;
import unnamed.ChannelMicPresenter;
import unnamed.ChannelMicMenu;
import unnamed.ChannelOperator;
import unnamed.ChannelViewHost;
import unnamed.ChannelMemberPresenter;
import unnamed.MessageListAdapter;
import unnamed.ChannelIconAdapter;
import unnamed.MicEntryAdapter;
import unnamed.VoiceMemberAdapter;
import unnamed.AppGridPagerAdapter;
import unnamed.MenuItemFactory;
import unnamed.MenuItem5;
import unnamed.ChattingInputCallback;
import unnamed.UiHelper;
import unnamed.ExpressionPanel;
import unnamed.ItemState;
import unnamed.TextSpanManager;
import unnamed.ChannelMessage;
import unnamed.MicUser;
import unnamed.ManagerProxy;
import unnamed.ChannelService;
import unnamed.InstalledAppFilter;
import unnamed.GameService;
import unnamed.NetworkType;
import unnamed.AccountService;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.KeyboardHeightKeys;
import unnamed.ChannelPanelListener;
import unnamed.QuitChannelListener;
import unnamed.FoldChannelListener;

/**
 * The channel_id parameter named here must match the extra key that handleIntent reads with
 * getIntExtra("channel_id", 0).
 */
@ActivityRoute(uri = "channel", params = "channel_id", paramTypes = 2)
public class ChannelChattingActivity extends BaseActivity implements View.OnClickListener, ChannelPanelListener, ChannelViewHost {

    /**
     * Returns this instance, so code holding only the ChannelViewHost interface can reach the
     * activity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Public, and also handed out through getSummerProgress.
     */
    public SummerProgress progressBar;

    private FragmentManager fragmentManager;
    private LinearLayout networkBar;
    public ListView chatListView;
    private ChattingEditText mInputEditText;
    private LinearLayout adminMicContainer;
    private RecyclerView adminMicList;
    private RecyclerView micList;
    private View chatListFooter;
    private MessageListAdapter chatAdapter;
    /**
     * Built while the instance is constructed, with this activity passed in, and attached to the
     * input field in initView.
     */
    private SendButtonTextWatcher inputTextWatcher = new SendButtonTextWatcher(this);

    InputMethodManager imm;

    public Button vSendButton;

    /**
     * Stays 0 until setFaceViewHeight runs. A positive value means a stored keyboard height was
     * found, and getCursorMarginBottom also switches its margin on it.
     */
    int faceViewHeight = 0;

    public FrameLayout faceContainer;
    private GridView operationGrid;

    public CheckBox faceToggle;

    public Activity activity;

    private TextView changeModeView;
    private ImageView actionButton;
    private TextView memberCountView;

    ViewPager facePager;
    private LinearLayout cursorContainer;

    private AppGridPagerAdapter appPagerAdapter;

    /**
     * Index of the highlighted dot in initCursorView. It starts at the first page.
     */
    public int currentPage = 0;

    /**
     * First set from the intent extra, then overwritten with ChannelService's current channel in
     * updateIfInChannel, and read again from a new intent in onNewIntent.
     */
    public int channelId;

    private int memberCount;

    public ChannelOperator channelOperator;

    public ChannelMicMenu operationPanel;

    private List<AppEntry> appList = new ArrayList<>();

    public ChannelInfo channelInfo;

    public String accountId;

    /**
     * Defaults to 5 until handleIntent or updateIfInChannel reads the capacity from ChannelInfo.
     * It is passed to adminMicAdapter along with the mic users.
     */
    public int micCapacity = 5;

    public List<String> labels = new ArrayList<>();

    ExpressionPanel keyboardPanel;

    public MicEntryAdapter adminMicAdapter;

    ChannelIconAdapter micAdapter;


    public VoiceMemberAdapter operationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        compatChattingStatusColor(R.color.black_2);
        setContentView(R.layout.activity_channel_chatting);
        activity = this;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Order matters here. initData fills appList for the popup pager, and handleIntent sets
        // accountId and channelOperator, which initView then uses for the message adapter, the
        // mode view background and the mic row visibility.
        initData();
        handleIntent();
        Log.i(tag, "instance " + this + ",channelId:" + channelId);
        initView();
        initFragment(savedInstanceState);
        // Runs only after initView, so any mic data the operator produces has views to land in.
        channelOperator.refreshMicList();
        // Each handler is registered with this activity as its source.
        EventCenter.addHandlerWithSource(this, networkStateListener);
        EventCenter.addHandlerWithSource(this, deviceEventListener);
        EventCenter.addHandlerWithSource(this, voiceRoomListener);
        EventCenter.addHandlerWithSource(this, new ChannelLifecycleHandler(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored first so that handleIntent reads its extras. handleIntent then
        // builds a fresh operator for the new channel id.
        this.setIntent(intent);
        handleIntent();
        // updateOperationData uses both fields, so it is skipped when initView has not created
        // them.
        if (null != operationGrid && null != operationAdapter) {
            updateOperationData();
        }
        super.onNewIntent(intent);
    }

    private void initFragment(Bundle savedInstanceState) {
        fragmentManager = this.getSupportFragmentManager();
        // After a recreation, the fragment manager restores the earlier title bar fragment itself.
        // Adding one again here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new ChannelChattingTitleBarFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", channelId);
            fragment.setArguments(bundle);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // commitAllowingStateLoss avoids the exception thrown after state has been saved, but
            // the transaction can then be lost.
            ft.replace(R.id.channel_chatting_title_bar, fragment).commitAllowingStateLoss();
        }
    }

    private void initView() {
        vSendButton = (Button) findViewById(R.id.channel_chatting_send_button);
        vSendButton.setOnClickListener(this);
        faceToggle = (CheckBox) findViewById(R.id.channel_chatting_face_checkbox);
        faceToggle.setOnClickListener(this);
        faceContainer = (FrameLayout) findViewById(R.id.keyboard_container);
        operationGrid = (GridView) findViewById(R.id.operation_camera_panel);
        operationAdapter = new VoiceMemberAdapter(this);
        operationGrid.setAdapter(operationAdapter);
        operationGrid.setOnItemClickListener(operationItemClickListener);
        progressBar = (SummerProgress) findViewById(R.id.summer_progress);
        networkBar = (LinearLayout) findViewById(R.id.channel_vr_network);
        chatListView = (ListView) findViewById(R.id.channel_chat_message_list);
        // In normal transcript mode the list scrolls to new rows only when the last row is already
        // on screen.
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        chatListView.setOnTouchListener(chatListTouchListener);
        chatListView.setOverscrollHeader(null);
        chatListView.setOverscrollFooter(null);
        chatListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The footer is added before setAdapter, as older ListView versions require, and is marked
        // not selectable.
        chatListView.addFooterView(getChatListFooter(), null, false);
        chatAdapter = new MessageListAdapter(activity, accountId);
        chatListView.setAdapter(chatAdapter);
        chatListView.setOnTouchListener(chatListTouchListener);
        // getCount() - 1 is the position of the last message, because the footer comes after the
        // messages.
        chatListView.setSelection(chatAdapter.getCount() - 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adminMicList = (RecyclerView) findViewById(R.id.admin_mic_presenter);
        adminMicList.setLayoutManager(layoutManager);
        // This adapter feeds the seat row that updateMicManagerView shows when the mic mode is 1.
        adminMicAdapter = new MicEntryAdapter();
        adminMicAdapter.setOnItemClickListener(new MicSeatClickListener(this));
        adminMicList.setAdapter(adminMicAdapter);
        adminMicContainer = (LinearLayout) findViewById(R.id.admin_mic_container);

        mInputEditText = (ChattingEditText) findViewById(R.id.channel_chatting_input_ET);
        mInputEditText.addTextChangedListener(inputTextWatcher);
        mInputEditText.setOnClickListener(this);
        mInputEditText.setOnPastedListener(pasteListener);
        // getCursorMarginBottom is read here while faceViewHeight is still 0, so the default dots
        // margin applies until setFaceViewHeight resets the padding.
        keyboardPanel = new ExpressionPanel(this, R.layout.facial_gridview, R.layout.facial,
                R.layout.expression_dots, mInputEditText, 28, 7, getCursorMarginBottom());
        keyboardPanel.setDotMargin(getResources().getDimensionPixelOffset(R.dimen.micro_dailog_select_icon_margin_m6));
        faceContainer.addView(keyboardPanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        memberCountView = (TextView) findViewById(R.id.channel_member_text);
        memberCountView.setText(getString(R.string.channel_voice_room_member_count, memberCount));
        memberCountView.setOnClickListener(
                new MemberListClickListener(this));

        changeModeView = (TextView) findViewById(R.id.mic_mode_toggle);
        // Needs channelOperator and accountId, which handleIntent set before initView.
        onUpdateChannelChangeModeView();
        changeModeView.setOnClickListener(
                new ChangeModeClickListener(this));

        actionButton = (ImageView) findViewById(R.id.channel_confirm_label);
        actionButton.setOnClickListener(
                new ConfirmTipClickListener(this));

        LinearLayoutManager iconLayoutManager = new LinearLayoutManager(this);
        iconLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        micList = (RecyclerView) findViewById(R.id.channel_vr_toolbar_icons);
        micList.setLayoutManager(iconLayoutManager);
        micAdapter = new ChannelIconAdapter();
        micList.setAdapter(micAdapter);
        // Chooses which of the two mic rows is visible, based on the operator's mic mode.
        updateMicManagerView();
    }

    /**
     * Builds a two-entry list with exactly one entry selected. When getMicMode2() returns 1 the
     * free-mode entry is checked; for any other value, such as 2, the second entry is checked.
     * ModeSelectListener handles the choice.
     */
    public void handleChangeModeSetting() {
        List<ItemState> items = new ArrayList<>();
        boolean freeMode = channelOperator.getMicMode2() == 1;
        ItemState freeModeItem = new ItemState();
        freeModeItem.name = getString(R.string.channel_mode_free);
        freeModeItem.selected = freeMode;
        ItemState adminModeItem = new ItemState();
        adminModeItem.name = getString(R.string.channel_all_silent);
        adminModeItem.selected = !freeMode;

        items.add(freeModeItem);
        items.add(adminModeItem);
        TTListDialog dialog = TTListDialog.showItems(this, getString(R.string.channel_mode_free_floating), getSupportFragmentManager(), items);
        dialog.setSelectListener(new ModeSelectListener(this, dialog));
        dialog.show(getSupportFragmentManager(), null);
    }

    private ChattingInputCallback pasteListener = new ChannelPasteCallback(this);

    private View.OnTouchListener chatListTouchListener =
            new KeyboardHideTouchListener(this);

    AdapterView.OnItemClickListener operationItemClickListener = new OperationItemClickListener(this);

    /**
     * Closes both input panels and returns the window to adjust-resize, so the next keyboard
     * opening resizes the layout again.
     */
    public void hideKeyboardAndFace() {
        faceContainer.setVisibility(View.GONE);
        faceToggle.setChecked(false);
        imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
        setSoftInputModeAdjustResize();
    }


    /**
     * Builds the app popup from appList, so initData must have run first. The dots are built after
     * the adapter is set, because initCursorView reads the adapter's page count.
     */
    public final void initPopupWindow() {
        View popupHeader = getLayoutInflater().inflate(R.layout.popup_window, null);
        facePager = (ViewPager) popupHeader.findViewById(R.id.popup_grid_view_pager);

        cursorContainer = (LinearLayout) popupHeader.findViewById(R.id.popup_cursor_container);

        appPagerAdapter = new AppGridPagerAdapter(this, appList);
        facePager.setAdapter(appPagerAdapter);

        initCursorView();
        initPagerChangeListener();

        popupHeader.setOnClickListener(new DismissDialogClickListener(this));

        // The height is a fixed pixel value, because PopupWindow takes its size in pixels.
        facePopupWindow = new PopupWindow(popupHeader, WindowManager.LayoutParams.MATCH_PARENT, 808);
        // A background drawable is set because on older platform versions a PopupWindow only
        // dismisses on outside touches when it has one.
        facePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        facePopupWindow.setOutsideTouchable(true);
        facePopupWindow.setFocusable(true);
    }

    private void initPagerChangeListener() {

        facePager.setOnPageChangeListener(new ChannelPageChangeListener(this));
    }

    public PopupWindow facePopupWindow;

    /**
     * Rebuilds the page dots from scratch, so it can be called again after currentPage changes. No
     * dots are added for exactly one page, and none for zero pages. Example: with 3 pages and
     * currentPage 1, the dots read unselected, selected, unselected.
     */
    public final void initCursorView() {
        cursorContainer.removeAllViews();
        int appPageCount = appPagerAdapter.getCount();
        if (1 != appPageCount) {
            for (int i = 0; i < appPageCount; i++) {
                ImageView cursorIcon = new ImageView(this);

                if (i == currentPage) {
                    cursorIcon.setImageResource(R.drawable.shape_dot_selected);
                } else {
                    cursorIcon.setImageResource(R.drawable.shape_dot_unselected);
                }
                LinearLayout.LayoutParams cursorParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cursorParams.leftMargin = getCursorIconMargin();
                cursorParams.rightMargin = getCursorIconMargin();
                cursorParams.gravity = Gravity.CENTER;

                cursorContainer.addView(cursorIcon, cursorParams);
            }
        }
    }

    /**
     * If there are no local games, appList stays the empty list created with the field.
     */
    private void initData() {
        List<LocalGame> gameList = ManagerProxy.getManager(GameService.class).getLocalGames();
        if (!ListUtils.isEmpty(gameList)) {
            appList = InstalledAppFilter.buildAppEntries(getPackageManager(), gameList);
        }
    }

    public int getCursorIconMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.dimen_113px);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the service already reports this channel as current, only the views are refreshed.
        // Otherwise an entry attempt starts.
        if (ManagerProxy.getManager(ChannelService.class).getCurrentChannelId() == channelId)
            updateIfInChannel();
        else
            tryEnterChannel();
    }

    @Override
    public void updateMicManagerView() {
        if (channelOperator.getMicMode2() == 1) {
            adminMicContainer.setVisibility(View.VISIBLE);
            micList.setVisibility(View.GONE);
            changeModeView.setText(R.string.channel_mic_mode_free);
        } else {
            adminMicContainer.setVisibility(View.GONE);
            micList.setVisibility(View.VISIBLE);
            changeModeView.setText(R.string.channel_mic_mode_silent);
        }
    }


    @Override
    public void updateIfInChannel() {
        List<ChannelMessage> list = ManagerProxy.getManager(ChannelService.class).
                getChannelMessageHistory(channelId);
        chatAdapter.setMessages(list);
        chatAdapter.notifyDataSetChanged();
        chatListView.setSelection(chatAdapter.getCount() - 1);

        channelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        channelInfo = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId);
        if (null != channelInfo) {
            memberCount = channelInfo.getMemberCount();
            micCapacity = channelInfo.getMicCapacity();
            memberCountView.setText(getString(R.string.channel_voice_room_member_count, memberCount));
        }
        updateMicManagerView();
        updateOperationData();
        ManagerProxy.getManager(ChannelService.class).checkChannelStatus();
    }

    private void tryEnterChannel() {
        // Only shows the loading message here. Nothing in this method dismisses it.
        UiHelper.showLoadingRes((Context) this, R.string.channel_loading_msg);
        channelOperator.enterChannel2(channelInfo);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard and expression panel and drops input focus, so neither panel is left
        // open while the activity is paused.
        hideKeyboardAndFace();
        mInputEditText.clearFocus();
    }

    @Override
    public void onBackPressed() {
        // The checks run in order. An open expression panel is closed first. Otherwise the fold
        // dialog appears if the preference asks for it, and only after that does the default back
        // action run.
        boolean supported = TeamVoiceGuidePrefs.shouldShowChannelFoldDialog();
        if (faceToggle.isChecked()) {
            faceContainer.setVisibility(View.GONE);
            faceToggle.setChecked(false);
        } else if (supported) {
            alertFoldChannelDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_chatting_send_button:
                sendMessage();
                break;
            case R.id.channel_chatting_face_checkbox:
                CheckBox faceCheckBox = (CheckBox) v;
                mInputEditText.requestFocus();
                // A CheckBox has already toggled when its click listener runs, so isChecked gives
                // the new state: checked opens the panel, unchecked goes back to the keyboard.
                if (faceCheckBox.isChecked()) {
                    imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
                    faceContainer.setVisibility(View.VISIBLE);
                    faceToggle.setChecked(true);
                    // Sizes the panel and picks the soft input mode after the panel is made
                    // visible.
                    setFaceViewHeight();
                } else {
                    faceToggle.setChecked(false);
                    mInputEditText.requestFocus();
                    imm.showSoftInput(mInputEditText, InputMethodManager.SHOW_FORCED);
                    // adjustNothing keeps the layout from jumping while the keyboard appears.
                    // ShowKeyboardRunnable runs 200 ms later.
                    setSoftInputModeAdjustNothing();
                    new Handler().postDelayed(new ShowKeyboardRunnable(this), 200L);
                }
                break;
            case R.id.channel_chatting_input_ET:
                // Tapping the input while the expression panel is selected switches to the
                // keyboard. The toggle is cleared in both cases.
                if (faceToggle.isChecked()) {
                    mInputEditText.requestFocus();
                    imm.showSoftInput(mInputEditText, InputMethodManager.SHOW_FORCED);
                    new Handler().postDelayed(new ShowKeyboardRunnable(this), 200L);
                }
                faceToggle.setChecked(false);
                break;
        }
    }

    private void setSoftInputModeAdjustNothing() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public final void setSoftInputModeAdjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Sizes the expression panel to the keyboard height stored in the tt_voice_app preferences.
     * When that value is positive, the window uses adjust-nothing so the panel can take the
     * keyboard's place. Otherwise the window uses adjust-resize and the face_view_height dimension
     * is used instead.
     */
    private void setFaceViewHeight() {
        faceViewHeight = ResourceHelper.getPreferencesProxy("tt_voice_app")
                .getInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"));

        ViewGroup.LayoutParams params = faceContainer.getLayoutParams();
        if (faceViewHeight > 0) {
            setSoftInputModeAdjustNothing();
        } else {
            setSoftInputModeAdjustResize();
            faceViewHeight = getResources().getDimensionPixelOffset(R.dimen.face_view_height);
        }
        params.height = faceViewHeight;
        faceContainer.setLayoutParams(params);
        // The dots padding is set again because getCursorMarginBottom depends on the
        // faceViewHeight just computed.
        keyboardPanel.setDotsPadding(getCursorMarginBottom());
    }

    /**
     * Picks the bottom margin for the dots: face_dots_margin_bottom once a stored keyboard height
     * is known, and the default dimension while faceViewHeight is 0 or less.
     */
    private int getCursorMarginBottom() {
        int marginRes = (faceViewHeight > 0) ? R.dimen.face_dots_margin_bottom : R.dimen.face_dots_margin_bottom_default;
        return getResources().getDimensionPixelOffset(marginRes);
    }

    /**
     * These handler objects are built while the instance is constructed and registered in
     * onCreate.
     */
    INetworkEvent.NetworkStateChangeEvent networkStateListener = new ChannelNetworkStateListener(this);
    IChannelEvent.DeviceEvent deviceEventListener = new DeviceEventListener(this);
    IChannelEvent.VoiceRoomSDKEvent voiceRoomListener = new VoiceRoomEventListener(this);


    /**
     * Inflated on first use and then reused, so repeated calls return the same view.
     */
    private View getChatListFooter() {
        if (chatListFooter == null) {
            chatListFooter = LayoutInflater.from(getBaseContext()).inflate(R.layout.list_footer, null);
        }
        return chatListFooter;
    }

    /**
     * Reads the account id and the channel_id extra, which falls back to 0. For a non-zero id, a
     * channel type of 1 selects ChannelMicPresenter and any other type selects
     * ChannelMemberPresenter. For id 0, a warning is logged, ChannelMicPresenter is used, and
     * channelInfo and the counts keep their earlier values.
     */
    private void handleIntent() {
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        accountId = accountService.getMyAccount();

        Intent intent = getIntent();
        channelId = intent.getIntExtra("channel_id", 0);

        if (channelId != 0) {
            ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
            channelInfo = channelService.getChannelInfo(channelId);
            micCapacity = channelInfo.getMicCapacity();
            memberCount = channelInfo.getMemberCount();
            if (channelInfo.channelType == 1) {
                channelOperator = new ChannelMicPresenter(this, channelId);
            } else {
                channelOperator = new ChannelMemberPresenter(this, channelId);
            }
        } else {
            Log.w(tag, "channel id should not be 0");
            channelOperator = new ChannelMicPresenter(this, channelId);
        }
    }

    /**
     * Passes the text on as it stands and then clears the field. No length check is made here.
     */
    private void sendMessage() {
        String text = mInputEditText.getText().toString();
        channelOperator.sendTextMessage(text);
        mInputEditText.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when request code 256 comes back with RESULT_OK. The activity field
        // points to this instance from onCreate on.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            if (null != activity)
                activity.finish();
        }
    }

    /**
     * 更新界面麦序
     */
    @Override
    public void onUpdateAdminViewData() {
        updateAdminViewData();
    }

    /**
     * 更新操作列表
     */
    @Override
    public void onUpdateChannelOperationPanel() {
        updateOperationData();
    }

    /**
     * 更新频道人数
     */
    @Override
    public void onUpdateChannelTotalMembers(int total) {
        // Keeps the count in a field so that later text updates use the same value.
        memberCount = total;
        memberCountView.setText(getString(R.string.channel_voice_room_member_count, memberCount));
    }

    public void onUpdateChannelChangeModeView() {
        // Permission only changes the background of the mode toggle here.
        if (channelOperator.hasChannelPermission2(accountId)) {
            changeModeView.setBackgroundResource(R.drawable.shape_bg_black_bg_round_32px);
        } else {
            changeModeView.setBackgroundResource(R.drawable.shape_bg_black_round_32px);
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected void onDestroy() {
        // Releases the text span resources held for this activity after the base teardown.
        super.onDestroy();
        TextSpanManager.release(this);
    }

    @Override
    public SummerProgress getSummerProgress() {
        return progressBar;
    }

    @Override
    public void updateOperationData() {
        List<MenuItem5> voiceMembers = MenuItemFactory.createMenuItems();
        operationGrid.setNumColumns(voiceMembers.size());
        operationAdapter.setItems(voiceMembers);
        operationAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAdminViewData() {
        List<MicUser> users = ManagerProxy.getManager(ChannelService.class).getCurrentChannelMicList();

        if (channelOperator.getMicMode2() == 1) {
            adminMicAdapter.setItems(users, micCapacity);
            adminMicAdapter.notifyDataSetChanged();
        } else {
            micAdapter.setItems(users);
            micAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdateMicManagerView() {
        updateMicManagerView();
    }

    @Override
    public void onNotifySendMessage(ChannelMessage message) {
        chatAdapter.addMessage(message);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuitButtonClick(View v) {
        hideKeyboardAndFace();
        alertQuitChannelDialog();
    }

    @Override
    public void onFoldButtonClick() {
        hideKeyboardAndFace();
        boolean supported = TeamVoiceGuidePrefs.shouldShowChannelFoldDialog();
        if (supported) {
            alertFoldChannelDialog();
        } else {
            onBackPressed();
        }
    }

    /**
     * The bar is visible only for NetworkType.UNAVAILABLE and hidden for every other type.
     */
    public final void refreshNetWorkUi(NetworkType networkType) {
        boolean visible = networkType == NetworkType.UNAVAILABLE;
        networkBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * The dialog cannot be dismissed by back or by an outside touch. The positive button goes to
     * FoldChannelListener, which is given the dialog itself.
     */
    private void alertFoldChannelDialog() {
        final String title = getString(R.string.fold_channel_trip_title);
        String content = getString(R.string.fold_channel_trip_content);

        AlertDialogFragment dialogFragment = AlertDialogFragment.createWithSecondaryContent(
                getString(R.string.alert_dialog_title), title, content, true, false);


        dialogFragment.setPositiveOverride(getString(R.string.stay_recommend_positive_text));
        dialogFragment.setCancelable(false);
        dialogFragment.setCancelableOnTouchOutside(false);
        dialogFragment.setPositiveClickListener(new FoldChannelListener(this, dialogFragment));
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void alertQuitChannelDialog() {
        // The quit decision is handled by QuitChannelListener, which holds this activity.
        ChannelQuitFragment dialogFragment = ChannelQuitFragment.newInstance();
        dialogFragment.setListener(new QuitChannelListener(this));

        dialogFragment.show(getSupportFragmentManager(), "");
    }


}
