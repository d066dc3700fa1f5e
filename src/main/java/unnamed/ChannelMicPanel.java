/*
 * Builds and drives a floating chat view for one voice channel, made of a message list, a seat
 * area, a text input with an emoji popup, and an action grid. The seat area is shown as a grid in
 * mic mode 1 and as a horizontal list otherwise. start() loads the channel data and picks
 * micController, which most other methods dereference, so it must run before any refresh that
 * reads micController or channelInfo. The small listener classes each keep a back reference to
 * this panel and call its package-private methods and fields. Channel, account and message data
 * come from ChannelService and AccountService through ManagerProxy.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelMicPanel extends BaseChatView implements PanelCallback {

    int channelId;
    private TextView titleView;
    private TextView nameView;
    private TextView countView;
    private ListView listView;
    private FrameLayout micLayout;
    private ImageView lockIcon;
    private FrameLayout micLayoutAlt;
    private RecyclerView micRecycler;
    private GridView micGrid;
    CheckBox emojiToggle;
    /**
     * Created lazily by EmojiToggleClickListener on the first emoji toggle and null until then;
     * most uses go through dismissWindow, which accepts null.
     */
    FixedPopupWindow emojiPopup;
    /**
     * Share panel built over the child container; startMicTimer shows it, and it is hidden when
     * popups are cleared or a share is sent.
     */
    final ContactListPanel pendingTask;
    private ChatMessageAdapter headerAdapter;
    MicListAdapter micGridAdapter;
    private MicEntryAdapter micRecyclerAdapter;
    /**
     * Seat entry last tapped in the grid, set by MicItemClickListener; it is null for an empty
     * seat, in which case requestMic sends uid 0.
     */
    MicUser selectedMic;
    MenuAdapter2 actionAdapter;
    ChannelInfo channelInfo;

    private View moreButton;
    private View sendButton;
    ChattingEditText inputText;
    View emojiPanel;

    View actionPanel;
    private GridView actionGrid;
    private TextView actionCloseButton;

    private View micView;

    /**
     * Null until loadChannelInfo runs; dismiss, refresh, onResume and canManageUser all
     * dereference it.
     */
    MicPresenterContract micController;
    private int memberCount;

    String myAccount;
    Map<String, String> promptCache;
    /**
     * Reused list of labels for the seat choice dialog; MicItemClickListener clears it before each
     * tap.
     */
    List<String> menuItems;
    /**
     * Set to 5 seats in the constructor until loadChannelInfo reads the channel's capacity.
     */
    int micCapacity;
    private boolean isAdmin = false;
    ChoiceDialogView micDialog;
    PopupWindow micPopup;
    private ConfirmPopup confirmDialog;
    private ConfirmPopup secondDialog;
    DialogView settingDialog;
    LayoutInflater inflater;

    public ChannelMicPanel(ViewGroup parentContainer, ViewGroup rootContainer) {
        super(parentContainer, rootContainer);
        promptCache = new HashMap<>();
        menuItems = new ArrayList<>();
        micCapacity = 5;
        pendingTask = new ContactListPanel(childContainer);
    }

    /**
     * Inflates the panel layout, finds and wires its views and adapters, and returns the inflated
     * root.
     */
    @Override
    protected ViewGroup createChildContainer() {
        inflater = LayoutInflater.from(context);
        ViewGroup panelView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_chat_detail_mic, null);
        titleView = (TextView) panelView.findViewById(R.id.channel_name);
        nameView = (TextView) panelView.findViewById(R.id.sub_title_name);
        countView = (TextView) panelView.findViewById(R.id.header_count_text);

        listView = (ListView) panelView.findViewById(R.id.list);
        // The spacer is added before setAdapter and is not selectable, so the first message sits
        // below a fixed gap. The spacer also counts in getCount(), which the scroll logic below
        // relies on.
        listView.addHeaderView(createHeaderSpacer(), null, false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        headerAdapter = new ChatMessageAdapter(this);
        listView.setAdapter(headerAdapter);

        micLayout = (FrameLayout) panelView.findViewById(R.id.mic_panel);
        lockIcon = (ImageView) panelView.findViewById(R.id.mic_panel_kick);
        micLayoutAlt = (FrameLayout) panelView.findViewById(R.id.mic_panel_single);
        micRecycler = (RecyclerView) panelView.findViewById(R.id.mic_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal list used for the seats when the mic mode is not 1; see refresh.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        micRecycler.setLayoutManager(layoutManager);
        micRecyclerAdapter = new MicEntryAdapter();
        micRecycler.setAdapter(micRecyclerAdapter);

        micGrid = (GridView) panelView.findViewById(R.id.mic_grid);
        micGridAdapter = new MicListAdapter(this);
        micGrid.setAdapter(micGridAdapter);
        micGrid.setOnItemClickListener(new MicItemClickListener(this));
        micGridAdapter.notifyDataSetChanged();

        micView = panelView.findViewById(R.id.action_layout_button);

        sendButton = panelView.findViewById(R.id.action_layout_send);
        inputText = (ChattingEditText) panelView.findViewById(R.id.action_layout_input);
        inputText.setOnEditorActionListener(new EditorSendActionListener(this));
        emojiToggle = (CheckBox) panelView.findViewById(R.id.action_layout_emoji);
        emojiPanel = panelView.findViewById(R.id.emoji_panel);
        moreButton = panelView.findViewById(R.id.action_layout_more);

        actionPanel = panelView.findViewById(R.id.panel_layout);
        actionGrid = (GridView) panelView.findViewById(R.id.panel_grid);
        actionCloseButton = (TextView) panelView.findViewById(R.id.panel_close_button);
        // initActionGrid uses actionPanel, actionGrid and actionCloseButton, so it must run after
        // they are found.
        initActionGrid();
        return panelView;
    }

    /**
     * Shared listeners handed to the seat choice dialogs in MicItemClickListener. They forward to
     * requestMic, applyMicMute(false), kickoutMic, applyMicMute(true) and joinMic respectively.
     */
    View.OnClickListener requestMicListener = new RequestMicClickListener(this);
    View.OnClickListener muteOffListener = new MuteOffClickListener(this);
    View.OnClickListener inviteMicListener = new InviteMicClickListener(this);
    View.OnClickListener muteOnListener = new MuteOnClickListener(this);
    View.OnClickListener joinMicListener = new JoinMicClickListener(this);

    /**
     * Hides the soft keyboard and the emoji popup and refreshes the action items before making the
     * action panel visible.
     */
    final void showActionPanel() {
        hideKeyboardAndRefresh();
        actionPanel.setVisibility(View.VISIBLE);
    }

    private void hideKeyboardAndRefresh() {
        KeyboardUtil.hideSoftInputFromContext(getContext(), inputText);
        dismissWindow(emojiPopup);
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the visible seat layout by mic mode: micLayout for mode 1, micLayoutAlt for any
     * other mode.
     */
    @Override
    public void dismiss() {
        if (micController.getMicMode() == 1) {
            micLayout.setVisibility(View.VISIBLE);
            micLayoutAlt.setVisibility(View.GONE);
        } else {
            micLayout.setVisibility(View.GONE);
            micLayoutAlt.setVisibility(View.VISIBLE);
        }
    }

    public void setKickedViewVisible(boolean visible) {
        lockIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void dismissPopup() {
        if (micPopup != null) {
            micPopup.dismiss();
        }
    }

    private void initActionGrid() {
        actionAdapter = new MenuAdapter2(context);
        actionGrid.setAdapter(actionAdapter);
        actionCloseButton.setOnClickListener(new HideActionPanelClickListener(this));
        actionPanel.setClickable(false);
        actionGrid.setOnItemClickListener(new ActionItemClickListener(this));
    }

    /**
     * Only stores the id; loadChannelInfo must be called afterwards to fetch data for it.
     */
    public void setChannelId(int channelId) {
        Log.i(tag, "set current channel id %d to %d", this.channelId, channelId);
        this.channelId = channelId;
    }

    /**
     * Reads channel info, member count, capacity and this account, then picks the presenter by
     * channel type: type 1 gets MicPresenter and any other type gets SecondaryMicPresenter.
     * isAdmin is computed only after micController exists, because canManageUser asks the
     * presenter. The method then loads the message history, scrolls to the end and asks the
     * presenter for the mic list. getChannelInfo must return a value for channelId, since
     * getMicCapacity is read from it.
     */
    public void loadChannelInfo() {
        channelInfo = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId);
        memberCount = ManagerProxy.getManager(ChannelService.class).getCurrentChannelMemberCount();
        micCapacity = channelInfo.getMicCapacity();
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (channelInfo.channelType == 1) {
            micController = new MicPresenter(this, context);
        } else {
            micController = new SecondaryMicPresenter(this, context);
        }
        isAdmin = canManageUser(myAccount);
        List<ChannelMessage> channelMessageHistory = ManagerProxy.getManager(ChannelService.class).getChannelMessageHistory(channelId);
        headerAdapter.setMessages(channelMessageHistory);
        scrollToBottom();
        refreshController();
    }

    final boolean isMicEnabled() {
        return ManagerProxy.getManager(ChannelService.class).isMicEnable();
    }

    private void refreshController() {
        micController.loadMicList();
    }

    // Empty spacer placed above the first message of the list
    public View createHeaderSpacer() {
        View view = new View(context);
        view.setMinimumHeight(context.getResources().getDimensionPixelOffset(R.dimen.chat_list_header_height));
        return view;
    }

    /**
     * Unlike start, show does not reload channel info, so it relies on an earlier start having set
     * channelInfo and micController. It also asks the service to check the channel status.
     */
    @Override
    public void show() {
        super.show();
        dismissAllPopups();
        refreshAll();
        ManagerProxy.getManager(ChannelService.class).checkChannelStatus();
    }

    @Override
    public void start() {
        super.start();
        // Loading comes first because refreshAll reads channelInfo and micController.
        loadChannelInfo();
        dismissAllPopups();
        refreshAll();
    }

    /**
     * Runs each view refresh in turn: the channel name, the member count text (onStop), the seats
     * (refresh), the mute state, the mic button colour (onPause) and the seat layout (dismiss).
     */
    private void refreshAll() {
        refreshChannelName();
        onStop();
        refresh();
        refreshMuteState();
        onPause();
        dismiss();
    }

    /**
     * Closes the setting dialog, the share panel, the seat choice dialog and the action panel; the
     * null checks cover dialogs that have not been created yet.
     */
    private void dismissAllPopups() {
        if (settingDialog != null) {
            settingDialog.dismiss();
        }
        if (pendingTask != null) {
            pendingTask.hide();
        }
        if (micDialog != null) {
            micDialog.dismiss();
        }
        if (actionPanel.isShown()) {
            actionPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag and reloads the seats; when the flag is false a toast is made.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
        refresh();
        if (!isAdmin) {
            ToastDialog.makeText(context, R.string.private_channel_no_permission).dismiss();
        }
    }

    /**
     * Own messages always scroll to the end, while other messages scroll only when the list is
     * already near the end. For example, if getCount() is 11, a last visible position of 9 or 10
     * (at least 11 - 2) scrolls, while 8 leaves the list in place.
     */
    public void onMessageAdded(ChannelMessage message) {
        headerAdapter.addMessage(message);
        if (isMyAccount(message.account)) {
            scrollToBottom();
        } else if (listView.getLastVisiblePosition() >= listView.getCount() - 2) {
            scrollToBottom();
        }
    }

    /**
     * Selects the last row with a top offset of -10 pixels, so that row's top sits 10 pixels above
     * the list's top edge.
     */
    private void scrollToBottom() {
        listView.setSelectionFromTop(listView.getCount() - 1, -10);
    }

    public boolean isMyAccount(String account) {
        return myAccount.equals(account);
    }

    /**
     * Shows the cached confirm popup centred; its confirm action dismisses it and opens chat for
     * this channel through setMode.
     */
    public void hidePopupLoading() {
        ensureConfirmDialog();
        confirmDialog.showAtLocation(getChildContainer(), Gravity.CENTER, 0, 0);
    }

    /**
     * Built once on first use and reused afterwards.
     */
    private void ensureConfirmDialog() {
        if (confirmDialog == null) {
            String title = context.getString(R.string.no_history_tip);
            String content = context.getString(R.string.channel_history_pci_limit_hint);
            confirmDialog = PopupFactory2.createConfirmPopup(context, title, content, new ConfirmDialogCallback(this));
        }
    }

    /**
     * Shows the cached second popup centred; its confirm action dismisses it and switches the
     * float window to tab 2.
     */
    public void showSecondDialog() {
        ensureSecondDialog();
        secondDialog.showAtLocation(getChildContainer(), Gravity.CENTER, 0, 0);
    }

    /**
     * Built once on first use and reused afterwards.
     */
    private void ensureSecondDialog() {
        if (secondDialog == null) {
            String title = context.getString(R.string.booman_off_tip);
            String content = context.getString(R.string.channel_exist_voice_chat_hint);
            secondDialog = PopupFactory2.createConfirmPopup(context, title, content, new LeaveDialogCallback(this));
        }
    }

    final void dismissSecondDialog() {
        if (secondDialog != null) {
            secondDialog.dismiss();
        }
    }

    final void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * The argument is used as a channel id: it is turned into a string and passed to
     * FloatWindowManager.openChat.
     */
    @Override
    public void setMode(int channelId) {
        FloatWindowManager.getInstance().openChat(channelId + "");
    }

    /**
     * Stores the new member count and redraws the header count text through onStop.
     */
    public void setMicCount(int memberCount) {
        this.memberCount = memberCount;
        onStop();
    }

    /**
     * Any update redraws the count text and the seats; the mic button colour is redrawn only when
     * the update is about this account.
     */
    public void onChannelUpdate(String who, boolean isKickoff) {
        onStop();
        refresh();
        if (isSelf(who)) {
            onPause();
        }
    }

    private boolean isSelf(String who) {
        return myAccount.equals(who);
    }

    /**
     * Without channelInfo the name is blank and no icon is set. A password channel gets a lock
     * drawable on the left at its minimum size; setBounds is needed because setCompoundDrawables
     * draws with the bounds already set on the drawable.
     */
    private void refreshChannelName() {
        String pwText = "";
        Drawable textBound = null;
        if (channelInfo != null) {
            pwText = channelInfo.getChannelName();
            if (channelInfo.hasPassword) {
                textBound = context.getResources().getDrawable(R.drawable.lock);
                textBound.setBounds(0, 0, textBound.getMinimumWidth(), textBound.getMinimumHeight());
                nameView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.channel_record_pw_lock_padding));
                nameView.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        nameView.setText(pwText);
        nameView.setCompoundDrawables(textBound, null, null, null);

    }

    /**
     * Formats the header count: channel type 1 shows only the member count, while other types also
     * show the display id. channelInfo is read without a null check, so channel info must already
     * be loaded.
     */
    @Override
    public void onStop() {
        if (channelInfo.getChannelType() == 1) {
            countView.setText(getFormattedString(R.string.detail_name_header_member_count, memberCount));
        } else {
            countView.setText(getFormattedString(R.string.detail_name_header_member_count_has_id, memberCount, channelInfo.getDisplayId()));
        }
    }

    /**
     * Refetches channel info for the current id, then redraws the name and the seat layout, but
     * not the seats or the count.
     */
    public void reloadChannel() {
        channelInfo = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId);
        refreshChannelName();
        dismiss();
    }

    /**
     * Mode 1 gives the grid adapter the current mic list and the capacity, using 0 when
     * channelInfo is null. Other modes show the kick icon when the list is empty and load the
     * horizontal list with a second argument of 0.
     */
    @Override
    public void refresh() {
        List<MicUser> entries = ManagerProxy.getManager(ChannelService.class).getCurrentChannelMicList();
        if (micController.getMicMode() == 1) {
            micGridAdapter.updateEntries(entries, channelInfo == null ? 0 : channelInfo.getMicCapacity());
        } else {
            setKickedViewVisible(entries.isEmpty());
            micRecyclerAdapter.setItems(entries, 0);
            micRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips the service mute state, then refreshes the mute state and, through onResume, rebuilds
     * the action grid items for the current mic mode.
     */
    final void toggleMute() {
        if (ManagerProxy.getManager(ChannelService.class).isMute()) {
            ManagerProxy.getManager(ChannelService.class).recover();
        } else {
            ManagerProxy.getManager(ChannelService.class).mute();
        }
        refreshMuteState();
        onResume();
    }

    /**
     * Shows the share panel and sets ShareChannelListener as its callback.
     */
    final void startMicTimer() {
        pendingTask.show();
        pendingTask.setCallback(new ShareChannelListener(this));
    }

    /**
     * Rebuilds the action grid items for the current mic mode and redraws them.
     */
    @Override
    public void onResume() {
        actionAdapter.buildItems(micController.getMicMode());
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches listeners to views found in createChildContainer, so those fields must be set by
     * then; it also gives focus to the text input.
     */
    @Override
    protected void initChildViews() {
        super.initChildViews();
        moreButton.setOnClickListener(new RefreshClickListener(this));
        inputText.addTextChangedListener(new InputTextWatcher(this));
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.requestFocus();
        inputText.setOnClickListener(new DismissPopupClickListener(this));
        sendButton.setOnClickListener(new SendTextClickListener3(this));
        emojiToggle.setOnClickListener(new EmojiToggleClickListener(this));
        listView.setOnTouchListener(new KeyboardHideTouchListener4(this));
        titleView.setOnClickListener(new ShowPanelClickListener(this));
        micView.setOnClickListener(new MicActionClickListener(this));
    }

    /**
     * Passes the selected seat's uid to setMicEntryClosed, or 0 when the tapped seat was empty.
     */
    final void requestMic() {
        int uid = selectedMic != null ? selectedMic.getUid() : 0;
        micController.setMicEntryClosed(uid);
    }

    void applyMicMute(boolean isClose) {
        micController.setMicEntryOpen(isClose);
    }

    /**
     * Wraps the single selected uid in a list. selectedMic must be non-null; this holds when the
     * call comes from the seat dialog, which offers this option only for an occupied seat.
     */
    final void kickoutMic() {
        List<Integer> uids = new ArrayList<>();
        uids.add(selectedMic.getUid());
        micController.kickoutMics(uids);
    }

    final void joinMic() {
        micController.requestMic();
    }

    final void leaveMic() {
        micController.releaseMic();
    }

    final boolean canManageUser(String account) {
        return micController.hasPermission(account);
    }

    /**
     * The mic button is red while the service reports the mic enabled and green otherwise.
     */
    @Override
    public void onPause() {
        boolean isMicOpen = isMicEnabled();
        int micViewRes = isMicOpen ? R.drawable.button_common_pill_red : R.drawable.button_common_pill_green;
        micView.setBackgroundResource(micViewRes);
    }

    private void refreshMuteState() {
        if (ManagerProxy.getManager(ChannelService.class).isMute()) {
        }
    }

    /**
     * The leave button runs retryConnect, which quits the channel, and the rejoin button calls
     * rejoinSDKRoom.
     */
    public void showLeaveConfirm() {
        SimpleDialog popup = PopupFactory2.createThreeOptionDialog(context, R.string.forbid_talk_popup_title, context.getString(R.string.live_disconnect_content), R.string.forbid_discount_room_leave, R.string.forbid_discount_room_rejoin, new LeaveConfirmListener(this), new RejoinConfirmListener(this));
        popup.show();
    }

    /**
     * Built lazily on first use; its throttled click calls retryConnect.
     */
    final void ensureSettingDialog() {
        if (settingDialog == null) {
            settingDialog = DialogFactory.createFooterIconDialog(childContainer, new DelayedRetryAction(this));
        }
    }

    final void retryConnect() {
        micController.quitChannel();
    }

    final void stopFloatService() {
        FloatWindowManager.getInstance().isShowing();
    }

    /**
     * Places the emoji popup at the bottom of the root container, lifted by the offset TimeUtils
     * computes from the root and content containers with 20 as its third argument.
     */
    final void showEmojiPopup() {
        int y = TimeUtils.getBottomDifference(getRootContainer(), getContentContainer(), 20);
        emojiPopup.showAtLocation(getRootContainer(), Gravity.BOTTOM, 0, y);
    }


    /**
     * Whitespace-only input counts as empty: "  " trims to "" so the more button shows, while "hi
     * " shows the send button. The input must be non-null.
     */
    final void updateSendButton(String input) {
        boolean isSend = !TextUtils.isEmpty(input.trim());
        sendButton.setVisibility(isSend ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(isSend ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts null, and only dismisses a popup that is showing.
     */
    void dismissWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Any non-empty text is sent as typed; the field is cleared right after the request is made,
     * and SendResultCallback2 only shows a toast on failure.
     */
    final void sendText() {
        String text = inputText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            ManagerProxy.getManager(ChannelService.class).sendChannelTextMsgFromFloat(text, new SendResultCallback2(this, context));
            inputText.setText("");
        }
    }

    /**
     * Hides the emoji panel and empties promptCache in addition to the base hide.
     */
    @Override
    public void hide() {
        super.hide();
        stopFloatService();
        emojiPanel.setVisibility(View.GONE);
        clearPromptCache();
    }

    /**
     * Same as hide plus onCleanup.
     */
    @Override
    public void stop() {
        super.stop();
        stopFloatService();
        emojiPanel.setVisibility(View.GONE);
        onCleanup();
        clearPromptCache();
    }

    private void clearPromptCache() {
        if (promptCache != null) {
            promptCache.clear();
        }
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.chatboard_bg;
    }

    private void onCleanup() {
        reset();
    }


}
