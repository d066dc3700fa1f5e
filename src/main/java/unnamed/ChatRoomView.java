/*
 * Floating chat window for one account. It builds the chat layout, binds listener classes that
 * call back into its package-private fields and methods, loads message history through
 * ChatService, and drives team voice rooms through TeamVoiceService. createChildContainer must run
 * before initListeners, because the listeners are attached to views found there. start and show
 * open the chat and reload history, while hide and stop release the history session.
 * teamVoiceAccount ties each asynchronous room result back to the account that asked for it.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.widget.base.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomView extends BaseChatView {
    static final String TAG = ChatRoomView.class.getSimpleName();

    private String myAccount;
    /**
     * Replaced on every start and show by restartHistorySync and released on hide and stop.
     * onHistoryLoaded feeds it each loaded list.
     */
    ChatSession historySync;
    MessageAdapter messageAdapter;
    /**
     * Created on the first history load, when the adapter is empty; later loads call update on it.
     */
    MessageTimeLabeler messageMerger;

    PullDownView pullDownView;
    /**
     * Created in createChildContainer, so it stays null until then; CallButtonClickListener checks
     * for that.
     */
    RefreshHelper refreshHelper;
    /**
     * onHistoryLoaded reads this to tell a pull-down page load from a plain refresh, and clears it
     * when that load arrives.
     */
    boolean loadingHistory = false;
    /**
     * Passed negated to pullDownView.setShowAll when a pull-down load finishes.
     */
    boolean loadAll;

    String account;
    private TextView titleText;
    private View inputBar;
    private View noticeBar;
    ListView messageList;
    private View teamInviteBar;
    View keyboardModeView, textModeView, voiceModeView;

    ChattingEditText inputEdit;
    ActionMenu actionMenu;
    ChatActionMenuAdapter actionMenuAdapter;
    Button voiceButton;
    View sendButton;
    View expressionView;
    MentionPopup mentionPopup;

    /**
     * resetVoiceButton sets this back to 0.
     */
    int voiceStatus;
    /**
     * VoiceTouchListener clears this on press and sets it on release or cancel.
     */
    boolean voiceCancelled = false;
    /**
     * Set while a move is past the cancel threshold; on release it chooses between cancelling and
     * stopping the recording.
     */
    boolean voiceCancelPending = false;
    VoicePopupWindow voicePopup;
    FixedPopupWindow moreMenu;

    View menuAnchor;
    CheckBox menuCheckBox;
    CheckBox moreCheckBox;
    TeamMemberAdapter teamAdapter;

    View teamVoicePanel;
    private GridView teamGridView;
    private TextView closeTeamPanelButton;

    private DialogView waitingDialog;
    private DialogView calledUsersDialog;
    private CallInfoPanel callInfoPanel;

    private View teamVoiceEntry;
    private TextView teamVoiceStatusText;
    private View teamVoiceJoinView;
    private View teamVoiceLeaveView;
    private View createRoomView;
    private View joinRoomView;

    /**
     * Handed to FloatWindowManager on every startVoiceRecord call.
     */
    private VoiceRecorderCallback messageListener = new MessageListenerImpl(this);

    /**
     * Records which account the last create or join request was for. onTeamVoiceResult drops
     * results for any other account: a join for A followed by setAccount(B) makes the later result
     * return early.
     */
    private String teamVoiceAccount = "";

    /**
     * Posted with a delay by CallButtonClickListener to reset refreshHelper.
     */
    Runnable hideTipTask = new RefreshTask(this);

    public ChatRoomView(ViewGroup rootContainer, ViewGroup contentContainer) {
        super(rootContainer, contentContainer);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    /**
     * True from a press on the voice button until its release or cancel, and also before any
     * touch, since the flag starts false.
     */
    public boolean isVoiceMode() {
        return !voiceCancelled;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_float_chat_room;
    }

    /**
     * account must be non-null, because equals is called on it. On the first call this.account is
     * null, so equals returns false and resetTeamVoiceState runs.
     */
    public void setAccount(String account) {
        if (!account.equals(this.account)) {
            resetTeamVoiceState();
        }
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    private void resetTeamVoiceState() {}

    /**
     * Each init call below depends on the views found just before it. initPullDown needs
     * messageList, initTeamVoiceViews needs the five team voice views, and initTeamVoiceList needs
     * the panel, grid and close button. initListeners dereferences many of these fields, so it
     * must come after this method.
     */
    @Override
    protected ViewGroup createChildContainer() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.float_chat_view_container, null);
        titleText = (TextView) view.findViewById(R.id.title_chatting_title);
        moreCheckBox = (CheckBox) view.findViewById(R.id.checkbox_chatting_more);
        inputBar = view.findViewById(R.id.chatting_msg);
        messageList = (ListView) view.findViewById(R.id.listview);
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageAdapter = new MessageAdapter(this, context);
        messageList.setAdapter(messageAdapter);

        teamInviteBar = view.findViewById(R.id.team_chatting_invite_hotline);
        inputEdit = (ChattingEditText) view.findViewById(R.id.ed_chatting_msg);
        inputEdit.setOnEditorActionListener(new EditorActionListener(this));

        voiceModeView = view.findViewById(R.id.checkbox_chatting_voice_button);
        sendButton = view.findViewById(R.id.button_chatting_send);
        textModeView = view.findViewById(R.id.checkbox_chatting_text_button);
        keyboardModeView = view.findViewById(R.id.checkbox_chatting_keyboard_button);
        expressionView = view.findViewById(R.id.iv_chatting_expression);
        voiceButton = (Button) view.findViewById(R.id.b_chatting_voice);
        menuCheckBox = (CheckBox) view.findViewById(R.id.checkbox_team_chatting_menu_button);
        menuAnchor = view.findViewById(R.id.anchor_menu);

        initPullDown(view);

        // refreshHelper is anchored to the same invite bar view that teamInviteBar holds.
        refreshHelper = new RefreshHelper(context, getContentContainer(), view.findViewById(R.id.team_chatting_invite_hotline));

        teamVoiceEntry = view.findViewById(R.id.team_voice);
        teamVoiceJoinView = view.findViewById(R.id.team_voice_join);
        teamVoiceStatusText = (TextView) view.findViewById(R.id.status_text);
        teamVoiceLeaveView = view.findViewById(R.id.team_voice_leave_container);
        createRoomView = view.findViewById(R.id.team_voice_create_container);
        joinRoomView = view.findViewById(R.id.team_voice_join_container);
        initTeamVoiceViews();

        teamVoicePanel = view.findViewById(R.id.panel_team_voice_bar);
        teamGridView = (GridView) view.findViewById(R.id.grid_team_menu);
        closeTeamPanelButton = (TextView) view.findViewById(R.id.button_hide_team_panel);
        initTeamVoiceList();

        noticeBar = view.findViewById(R.id.tip_team_notice_bar);
        return view;
    }

    /**
     * The parameter is the whole inflated container; the pull-down view is looked up inside it and
     * bound to messageList.
     */
    private void initPullDown(View loadingBar) {
        pullDownView = (PullDownView) loadingBar.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadDataListener(new LoadHistoryListener(this));
        pullDownView.setListView(messageList);
    }

    /**
     * Handles three network cases. With no network it shows a toast and stops. On Wi-Fi it joins
     * at once. On any other network the user must first confirm a dialog, whose confirm callback
     * joins. checkNetworkAndCreateRoom has the same shape but creates a room instead.
     */
    final void checkNetworkAndJoin() {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (networkType == NetworkType.UNAVAILABLE) {
            ToastDialog.showErrorToast(getContext(), 0, getContext().getString(R.string.chat_room_network_unavailable));
            return;
        }
        if (networkType == NetworkType.WIFI) {
            joinTeamRoom();
        } else {
            showNetworkDialog(new NetworkConfirmJoinCallback(this));
        }
    }

    private void showNetworkDialog(ButtonCallback confirmCallback2) {
        PopupFactory2.createConfirmDialogWithIcon(getContext(), confirmCallback2, new NetworkDialogCancelCallback(this)).show();
    }

    /**
     * teamVoiceAccount is set before joinRoom, so the result can be matched in onTeamVoiceResult.
     * CreateRoomCallback2 routes that result back there.
     */
    final void joinTeamRoom() {
        dismissPopups();
        TeamVoiceService teamVoiceRoomManager = ManagerProxy.getManager(TeamVoiceService.class);
        int sessionId = teamVoiceRoomManager.getRoomSessionId(account);
        teamVoiceAccount = account;
        teamVoiceRoomManager.joinRoom(account, sessionId, new CreateRoomCallback2(this, context));
    }

    private void initTeamVoiceViews() {
        teamVoiceEntry.setClickable(true);
        teamVoiceJoinView.setOnClickListener(new TeamVoiceEntryClickListener(this));
        createRoomView.setOnClickListener(new CreateRoomViewClickListener(this));
        joinRoomView.setOnClickListener(new JoinRoomViewClickListener(this));
    }

    /**
     * showRoomJoinedState and showRoomIdleState each leave exactly one of the join and leave views
     * visible.
     */
    final void showRoomJoinedState() {
        teamVoiceJoinView.setVisibility(View.GONE);
        teamVoiceLeaveView.setVisibility(View.VISIBLE);
    }

    final void showRoomIdleState() {
        teamVoiceJoinView.setVisibility(View.VISIBLE);
        teamVoiceLeaveView.setVisibility(View.GONE);
    }

    /**
     * Hides the call info panel only when TeamVoiceService says the user is not in the current
     * account's room.
     */
    public void hidePopupLoading() {
        if (!ManagerProxy.getManager(TeamVoiceService.class).isInRoom(account)) {
            Log.i(TAG, "hide team voice room for i am not in this room " + account);
            hideCallInfoPanel();
        }
    }

    final void showTeamPanel() {
        dismissPopups();
        teamVoicePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard and closes the more menu and mention popup, each only if it is showing.
     * It then refreshes the team grid. teamAdapter must already exist, which initTeamVoiceList
     * ensures.
     */
    private void dismissPopups() {
        KeyboardUtil.hideSoftInputFromContext(getContext(), inputEdit);
        dismissPopup(moreMenu);
        dismissPopupIfShowing(mentionPopup);
        teamAdapter.notifyDataSetChanged();
    }

    final void hideTeamPanel() {
        teamVoicePanel.setVisibility(View.GONE);
    }

    /**
     * The status text depends on the user count and membership. With more than one user it shows
     * the count, for example 3 becomes team_voice_user_count formatted with 3. With one user or
     * none, it shows the alone text if the user is in the room. Otherwise it shows the first
     * session member's name through AccountUtils.getDisplayName with a fixed fallback label, or an
     * empty text when there is no session info.
     */
    public void refreshTeamVoiceBar() {
        TeamVoiceService teamVoiceRoomManager = ManagerProxy.getManager(TeamVoiceService.class);
        // Without team voice for this account the whole entry is hidden and nothing else is
        // updated.
        if (!teamVoiceRoomManager.isContactHasTeamVoice(account)) {
            teamVoiceEntry.setVisibility(View.GONE);
            return;
        }

        boolean isInRoom = ManagerProxy.getManager(TeamVoiceService.class).isInRoom(account);
        int userCount = ManagerProxy.getManager(TeamVoiceService.class).getRoomUserCount(account);
        if (isInRoom) {
            teamVoiceJoinView.setBackgroundResource(R.drawable.chat_room_team_voice_bar_joined);
        } else {
            teamVoiceJoinView.setBackgroundResource(R.drawable.chat_room_team_voice_bar_idle);
        }
        String statusText;
        if (userCount <= 1) {
            if (isInRoom) {
                statusText = getString(R.string.team_voice_in_room_alone);
            } else {
                TeamVoiceSession sessionInfo = teamVoiceRoomManager.getSessionInfo(account);
                if (sessionInfo != null) {
                    String nickname = "";
                    // An empty member list leaves the nickname empty instead of failing on get(0).
                    if (sessionInfo.getMembers().size() > 0) {
                        nickname = sessionInfo.getMembers().get(0);
                    }
                    statusText = getFormattedString(R.string.team_voice_user_in_room, new Object[]{AccountUtils.getDisplayName(account, nickname, "1人")});
                } else {
                    statusText = "";
                }
            }
        } else {
            statusText = getFormattedString(R.string.team_voice_user_count, new Object[]{userCount});
        }
        teamVoiceStatusText.setText(statusText);
        // The entry is made visible only after its background and text are up to date.
        teamVoiceEntry.setVisibility(View.VISIBLE);
    }

    public void refreshTeamVoiceStatus() {
        refreshTeamVoiceBar();
        refreshCallPanel();
    }

    /**
     * Does nothing before the call info panel is first created.
     */
    private void refreshCallPanel() {
        // refreshTeamVoiceStatus uses this to refresh the panel after rebuilding the bar.
        if (callInfoPanel != null) {
            callInfoPanel.refreshPages();
        }
    }

    /**
     * Built once and reused; its confirm action runs TeamVoiceClickListener, which repeats the
     * join-or-create choice with the network check.
     */
    private void ensureWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = DialogFactory.createAlertDialog(childContainer, new TeamVoiceClickListener(this));
        }
    }

    final void showWaitingDialog() {
        ensureWaitingDialog();
        waitingDialog.show();
    }

    private void hideNoticeBar() {
        noticeBar.setVisibility(View.GONE);
    }

    private void showNoticeBar() {
        noticeBar.setVisibility(View.VISIBLE);
    }

    final void checkNetworkAndCreateRoom() {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (networkType == NetworkType.UNAVAILABLE) {
            ToastDialog.showErrorToast(getContext(), 0, getContext().getString(R.string.chat_room_network_unavailable));
            return;
        }
        if (networkType == NetworkType.WIFI) {
            createTeamRoom();
        } else {
            showNetworkDialog(new ConfirmJoinCallback(this));
        }
    }

    /**
     * Shows the notice bar, which onTeamVoiceResult hides when any result arrives.
     * teamVoiceAccount is set before the request for the same matching as in joinTeamRoom.
     */
    final void createTeamRoom() {
        showNoticeBar();
        teamVoiceAccount = account;
        TeamVoiceService teamVoiceRoomManager = ManagerProxy.getManager(TeamVoiceService.class);
        teamVoiceRoomManager.createRoom(account, new CreateRoomCallback2(this, context));
    }

    private void initTeamVoiceList() {
        teamAdapter = new TeamMemberAdapter(context);
        teamGridView.setAdapter(teamAdapter);
        closeTeamPanelButton.setOnClickListener(new CloseTipClickListener(this));
        // The panel itself does not take clicks, so only the grid items and the close button
        // react.
        teamVoicePanel.setClickable(false);
        teamGridView.setOnItemClickListener(new MenuItemClickListener4(this));
    }

    /**
     * hideNoticeBar runs before the account check, so even a result for another account clears the
     * notice bar. On success the call info panel is created if needed and shown. On failure the
     * panel is hidden and errcode is shown in a toast.
     */
    public void onTeamVoiceResult(boolean success, int errcode, String errorMessage) {
        Log.i(TAG, "showTeamVoiceView: " + success);
        hideNoticeBar();
        if (!account.equals(teamVoiceAccount)) {
            Log.i(TAG, "showTeamVoiceView return for teamVoiceAccount" + teamVoiceAccount + " isn't equal " + account);
            return;
        }
        if (success) {
            showCallInfoPanel();
        } else {
            hideCallInfoPanel();
            ToastDialog.showErrorToast(context, errcode, errorMessage);
        }
    }

    final void showCalledUserList() {
        hideTeamPanel();
        ensureCalledUsersDialog();
        // The subtitle lists the users TeamVoiceService reports as called for this account,
        // formatted at each showing.
        calledUsersDialog.setSubtitle(getFormattedString(R.string.team_voice_called_users_format, new Object[]{ManagerProxy.getManager(TeamVoiceService.class).getCalledUserNameList(account)}));
        calledUsersDialog.show();
    }

    /**
     * Built once and reused; its click listener sends a call-in message.
     */
    private void ensureCalledUsersDialog() {
        if (calledUsersDialog == null) {
            calledUsersDialog = DialogFactory.createCancelableDialog(childContainer, new SendCallInClickListener(this));
        }
    }

    /**
     * The panel exists only after the first successful room result. Until then, refreshCallPanel,
     * hideCallInfoPanel, onTeamMembersChanged, refreshCallInfo and updateCallInfo do nothing.
     */
    private void ensureCallInfoPanel() {
        if (callInfoPanel == null) {
            callInfoPanel = new CallInfoPanel(childContainer);
            callInfoPanel.setCallback(new CallInfoRefreshListener(this));
        }
    }

    private void showCallInfoPanel() {
        ensureCallInfoPanel();
        callInfoPanel.show();
    }

    private void hideCallInfoPanel() {
        if (callInfoPanel != null) {
            callInfoPanel.hide();
        }
    }

    private void hideAllPanels() {
        hideCallInfoPanel();
        hideNoticeBar();
    }

    /**
     * Requires createChildContainer to have run, since every view used here is found there.
     * keyboardModeView gets VoiceModeClickListener, which returns to text input. voiceModeView
     * gets CallButtonClickListener. Long clicks on sendButton are consumed.
     */
    @Override
    protected void initListeners() {
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.setOnClickListener(new MenuOpenClickListener(this));
        inputBar.setClickable(true);
        sendButton.setOnLongClickListener(new LongClickConsumer(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        textModeView.setOnClickListener(new TextModeClickListener(this));
        keyboardModeView.setOnClickListener(new VoiceModeClickListener(this));
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        menuCheckBox.setOnClickListener(new MenuCheckClickListener(this));
        voiceModeView.setOnClickListener(new CallButtonClickListener(this));
        messageList.setOnTouchListener(new MessageListTouchListener(this));
        messageList.setOnScrollListener(new MessageListScrollListener(this));
        refreshHelper.setListener(new RefreshHelperListener(this));
        teamInviteBar.setOnClickListener(new InviteBarClickListener(this));
        moreCheckBox.setOnCheckedChangeListener(new MoreCheckedChangeListener(this));
    }

    /**
     * moreMenu must be non-null here. MenuCheckClickListener creates it before calling this
     * method.
     */
    final void showTeamVoiceMenu() {
        int y = TimeUtils.getBottomDifference(getRootContainer(), getContentContainer(), 20);
        moreMenu.showAtLocation(getRootContainer(), Gravity.BOTTOM, 0, y);
    }

    /**
     * Null-safe; calling it on a popup that is not showing has no effect.
     */
    void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    void dismissPopupIfShowing(PopupWindowHolder popupWindowHolder) {
        if (popupWindowHolder != null && popupWindowHolder.isShowing()) {
            popupWindowHolder.dismiss();
        }
    }

    final void stopVoicePlayer() {
        FloatWindowManager.getInstance().pausePlayback();
    }

    /**
     * Created on first use with its callbacks, then toggled. A showing popup is dismissed;
     * otherwise it is placed at the bottom of the root container, with the same offset as the more
     * menu.
     */
    final void toggleMentionPopup() {
        if (mentionPopup == null) {
            mentionPopup = PopupFactory.createMentionPopup(context, new MentionPopupCallback(this));
            mentionPopup.setItemListener(new MentionItemListener(this));
            mentionPopup.setActionListener(new MentionActionListener(this));
        }
        if (mentionPopup.isShowing()) {
            mentionPopup.dismiss();
        } else {
            int y = TimeUtils.getBottomDifference(getRootContainer(), getContentContainer(), 20);
            mentionPopup.showAtLocation(getRootContainer(), Gravity.BOTTOM, 0, y);
        }
    }

    /**
     * Built once, with a single item whose id is 0 and whose label is the quit text. Later calls
     * reuse it.
     */
    private void ensureActionMenu() {
        if (actionMenu == null) {
            actionMenu = new ActionMenu(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.chat_room_action_menu_width), WindowManager.LayoutParams.WRAP_CONTENT);
            actionMenu.setArrowResource(R.drawable.chat_room_action_menu_arrow);
            actionMenu.setBackground(new ColorDrawable(getContext().getResources().getColor(R.color.transparent_background)));
            actionMenuAdapter = new ChatActionMenuAdapter(this, getContext());
            List<MenuItem3> menuItemList = new ArrayList<>();
            menuItemList.add(new MenuItem3(0, getString(R.string.chat_room_action_quit)));
            actionMenuAdapter.setItems(menuItemList);
            actionMenu.setAdapter(actionMenuAdapter);
            actionMenu.setOnMenuItemClickListener(new ActionMenuItemClickListener(this));
            actionMenu.setOnMenuDismissListener(new ActionMenuDismissListener(this));
        }
    }

    void showActionMenu(View anchor) {
        ensureActionMenu();
        // The x offset is the anchor width plus offset_x minus the menu width. For example, 100 +
        // 10 − 200 gives −90. The y offset is the negated offset_y dimension.
        actionMenu.showBelow(anchor, anchor.getWidth() + getContext().getResources().getDimensionPixelOffset(R.dimen.chat_room_action_menu_offset_x) - getContext().getResources().getDimensionPixelOffset(R.dimen.chat_room_action_menu_width), -getContext().getResources().getDimensionPixelOffset(R.dimen.chat_room_action_menu_offset_y));
    }

    final String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * Empty text is neither sent nor cleared. Text of only spaces is not empty, so it is sent.
     */
    final void sendInputText() {
        String message = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            ManagerProxy.getManager(ChatService.class).sendTextFromFloat(account, message);
            inputEdit.setText("");
        }
    }

    final void runInBackground(String message) {
        // Hands the message to an InputTextTask run by ThreadUtils, off the calling thread.
        ThreadUtils.execute(new InputTextTask(this, message));
    }

    public void showVoicePopup() {
        if (voicePopup == null) {
            voicePopup = PopupFactory2.createAvatarPopup(context);
        }
        // Reset on every showing, so a reused popup does not carry state from the previous
        // recording.
        voicePopup.reset();
        // The popup is placed at the position TimeUtils computes for centring it over the child
        // container.
        Pair<Integer, Integer> pair = TimeUtils.getPopupCenterPosition(getChildContainer(), voicePopup);
        voicePopup.showAtLocation(getChildContainer(), Gravity.TOP | Gravity.LEFT, pair.first, pair.second);
    }

    /**
     * Also cancels a recording that VoiceManager still reports as running, so no recording
     * outlives the button reset.
     */
    final void resetVoiceButton() {
        voiceButton.setBackgroundResource(R.drawable.chat_room_voice_button_bg);
        voiceStatus = 0;
        if (voicePopup != null) {
            voicePopup.dismiss();
        }

        if (ManagerProxy.getManager(VoiceManager.class).isRecording()) {
            ManagerProxy.getManager(VoiceManager.class).cancelRecord();
        }
    }

    final void startVoiceRecord() {
        FloatWindowManager.getInstance().startVoiceRecord(account, messageListener);
    }

    public void updateSendButton(String message) {
        // Trims first, so "  " counts as empty and shows the voice button. message must be
        // non-null.
        if (TextUtils.isEmpty(message.trim())) {
            voiceModeView.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            voiceModeView.setVisibility(View.GONE);
        }
    }

    /**
     * The old session is released before it is replaced, so two sessions for this view are never
     * open at once.
     */
    private void restartHistorySync() {
        if (historySync != null) {
            historySync.release();
        }
        historySync = new ChatSession(new HistorySyncCallback(this), account, 1);
    }

    /**
     * Full setup on entering the chat. The panel is hidden and history sync restarted, the title
     * is set and the chat opened. Then the newest messages are loaded and team voice views, input
     * state and members are refreshed. hideAllPanels runs last, so a call panel left from earlier
     * starts hidden.
     */
    @Override
    public void start() {
        super.start();

        Log.d(TAG, "start " + account);
        teamVoicePanel.setVisibility(View.GONE);

        restartHistorySync();
        updateTitle();
        ManagerProxy.getManager(ChatService.class).startChat(account);

        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // loadHistory takes index then hint but passes them to getHistory as hint then index. Here
        // 20 messages are requested from index 0.
        loadHistory(0, 20);

        refreshTeamVoiceBar();
        updateInputVisibility();
        onTeamMembersChanged(ManagerProxy.getManager(TeamVoiceService.class).getUserList());
        reloadTeamMembers();
        hideAllPanels();
    }

    /**
     * A lighter version of start. It reopens the chat and reloads history but leaves the title,
     * input bar and team members as they were.
     */
    @Override
    public void show() {
        Log.i(TAG, "resume " + account);
        super.show();
        teamVoicePanel.setVisibility(View.GONE);

        restartHistorySync();
        ManagerProxy.getManager(ChatService.class).startChat(account);

        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        loadHistory(0, 20);
        refreshTeamVoiceBar();
    }

    /**
     * Releases history sync and stops playback but keeps the chat open; stop ends it.
     */
    @Override
    public void hide() {
        Log.i(TAG, "pause " + account);
        super.hide();

        if (historySync != null) {
            historySync.release();
        }
        stopVoicePlayer();
        menuAnchor.setVisibility(View.GONE);
    }

    /**
     * Unlike hide, this also ends the chat with ChatService and hides every panel.
     */
    @Override
    public void stop() {
        super.stop();

        ChatService messageSender = ManagerProxy.getManager(ChatService.class);
        Log.d(TAG, "stop " + account);
        messageSender.endChat();
        if (historySync != null) {
            historySync.release();
        }
        stopVoicePlayer();
        menuAnchor.setVisibility(View.GONE);
        teamVoicePanel.setVisibility(View.GONE);
        hideAllPanels();
    }

    /**
     * Reloads the grid items for the current account and redraws the grid.
     */
    private void reloadTeamMembers() {
        teamAdapter.updateItems(account);
        teamAdapter.notifyDataSetChanged();
    }

    /**
     * The task is posted, not run here, so the leave happens on a later pass of the view's queue.
     */
    void leaveCurrentChannel(int when) {
        postRunnable(new LeaveChannelTask(this, when));
    }

    private void updateInputVisibility() {
        // Blocked accounts get no invite bar, but the input still takes focus.
        boolean banned = AccountUtils.isBlockedAccount(account);
        teamInviteBar.setVisibility(banned ? View.GONE : View.VISIBLE);
        inputEdit.requestFocus();
    }

    final void refreshMessageList() {
        // Skipped when nothing is on screen to redraw.
        if (messageAdapter == null || !isShowing()) {
            return;
        }
        Log.d(TAG, "notifyDataChange");
        messageAdapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        Contact contact = AccountUtils.getContact(account);
        String title;
        if (contact != null) {
            // Contacts of type 3 take their title from GroupService, other contacts use their
            // display name, and an unknown account gets the default title.
            if (contact.getContactType() == 3) {
                title = ManagerProxy.getManager(GroupService.class).getChattingGroupName(account);
            } else {
                title = contact.getDisplayName();
            }
        } else {
            title = context.getString(R.string.chat_room_default_title);
        }

        titleText.setText(title);
    }

    public void appendMessage(String uuid, ChatMessage message) {
        // Messages reach the mention popup only once it has been created by toggleMentionPopup.
        if (mentionPopup != null) {
            mentionPopup.addMessage(uuid, message);
        }
    }

    public void appendMessages(List<ChatMessage> messages) {
        if (mentionPopup != null) {
            mentionPopup.setMessages(messages);
        }
    }

    /**
     * Chooses one of three cases. An empty adapter means a first load: a new labeler is made and
     * the list scrolls to its end. A set loadingHistory flag means an older page arrived from the
     * pull-down. Anything else is an in-place refresh.
     */
    public void onHistoryLoaded(List<ChatMessage> messages) {
        int selection = 0;
        if (historySync != null) {
            historySync.updateMessageList(messages);
        }
        if (messageAdapter.getCount() == 0) {
            messageMerger = new MessageTimeLabeler(context, messages, 240);
            messageAdapter.setData(messages);
            messageAdapter.notifyDataSetChanged();
            messageList.setSelection(messageAdapter.getCount());
        } else if (loadingHistory) {
            loadingHistory = false;
            pullDownView.setLoadDataEnd();
            pullDownView.setShowAll(!loadAll);

            messageMerger.update(messages);
            // The number of rows added at the top, used to keep the old first row in view. For
            // example, 20 old rows and 40 loaded gives selection 20. A result of zero or less
            // selects row 0.
            selection = messages.size() - messageAdapter.getCount();
            messageAdapter.setData(messages);
            messageAdapter.notifyDataSetChanged();
            messageList.setSelection(selection > 0 ? selection : 0);
        } else {
            messageMerger.update(messages);
            messageAdapter.setData(messages);
            messageAdapter.notifyDataSetChanged();
        }
    }

    public void onSendError(VoiceInfo error) {
        if (error == null || getContext() == null) {
            return;
        }

        // Only TOO_LONG also resets the voice button; other statuses show no toast.
        switch (error.status) {
            case TOO_SHORT: {
                ToastDialog.makeText(getContext(), getString(R.string.toast_voice_record_too_short)).show();
                break;
            }
            case TOO_LONG: {
                resetVoiceButton();
                ToastDialog.makeText(getContext(), getString(R.string.toast_voice_record_too_long)).show();
                break;
            }
            case CANCELLED: {
                ToastDialog.makeText(getContext(), getString(R.string.toast_voice_record_cancelled)).show();
                break;
            }
        }
    }

    void loadHistory(int index, int hint) {
        ChatService messageSender = ManagerProxy.getManager(ChatService.class);
        // The result arrives through HistoryCallback, which leads to onHistoryLoaded.
        messageSender.getHistory(account, hint, index, new HistoryCallback(this, context));
    }


    public void onTeamMembersChanged(List<RoomMemberInfo> userList) {
        // Pushes the new member list into the call info panel and rebuilds its pages.
        if (callInfoPanel != null) {
            callInfoPanel.setUsers(userList);
            callInfoPanel.refreshPages();
        }
    }

    public void refreshCallInfo() {
        if (callInfoPanel != null) {
            callInfoPanel.refreshPages();
        }
    }

    public void updateCallInfo(int offset, List<RoomMemberInfo> data) {
        if (callInfoPanel != null) {
            // Passes offset and data straight to the panel, so the list can be updated from that
            // offset onward.
            callInfoPanel.updateUserList(offset, data);
        }
    }

}
