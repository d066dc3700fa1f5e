/*
 * Lazily created singleton that builds the float window's panels (the tab panel, the chat room,
 * the channel mic panel and the call-in dialog) into containers handed over by the float window,
 * and keeps them current from app events. attachPanels has to run first: until then contentView
 * and the panel fields are null, and several methods return early. It keeps its own copy of the
 * chat list and hands out only copies. Session additions and refreshes go to FloatWindowHelper,
 * while bubbles and cancellations go out through the ShareCallback given to setShareCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app's side of the float window: the panels shown when the float ball is opened (the tab
 * panel with the chat list, a chat, a channel's mic panel, the call-in dialog) and the events
 * that keep them current. Sessions are chat accounts (type 1) or channel ids (type 2); the float
 * ball itself is driven through the callbacks the hosting service sets.
 */
public class FloatWindowManager implements ChatPanelView {
    static final String TAG = FloatWindowManager.class.getSimpleName();

    /**
     * Private and set only by getInstance, which is synchronized so two first calls on different
     * threads still get one instance.
     */
    private static FloatWindowManager instance;

    /**
     * These fields stay null until attachPanels runs (the call-in dialog until attachMoreView), so
     * the window checks below test them for null.
     */
    ChatRoomView chatWindow;
    ChatTabPanel channelWindow;
    ChannelMicPanel teamVoiceWindow;
    CallInDialog pictureWindow;

    /**
     * Set from the float window's side through the setters and null until then; showMessageBubble
     * and showChannelBubble do nothing while chatListener is null.
     */
    ChatPanelCallback viewCallback;
    ShareCallback chatListener;
    private VolumeCallback volumeCallback;
    ChannelCallback seatCallback;
    MicSeatCallback micCallback;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * contentIndex of the voice message being recorded from the float window.
     */
    int state;
    /**
     * Session and callback of the recording started from the float window.
     */
    Pair<String, VoiceRecorderCallback> pendingRecord;
    /**
     * Voice messages of the open chat that play one after another.
     */
    final List<ChatMessage> pendingVoiceMessages = new ArrayList<>();

    /**
     * The panel container passed to attachPanels; it supplies getContext, anchors popups at its
     * center and decides isShowing.
     */
    private ViewGroup contentView;
    /**
     * Refilled in place by updateChatList and trimmed by removeChat; getChatList and getUnreadList
     * hand out new lists, never this one.
     */
    private final List<SessionItem> chatList = new ArrayList<>();
    private Collection<Pair<String, Integer>> menuItems = new ArrayList<>();
    /**
     * The one popup showPopup tracks; dismissPopup clears it only when the popup passed in is this
     * one.
     */
    private PopupWindow popup;
    /**
     * At most one timer is kept, because startRecordTimer cancels the previous one before making
     * another.
     */
    private PeriodicCountDownTimer recordTimer;
    /**
     * Makes addEvents register the listeners once per instance, even if attachPanels runs again
     * with new containers.
     */
    private boolean eventsAdded;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    private FloatWindowManager() {
    }

    public Context getContext() {
        // Null before attachPanels, so callers such as selectChat and reportTalkBall pass a null
        // context to the reporter until then.
        return contentView != null ? contentView.getContext() : null;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Builds the panels into the float window's panel area; background is the whole window.
     */
    @Override
    public void attachPanels(ViewGroup panel, ViewGroup background) {
        contentView = panel;
        channelWindow = new ChatTabPanel(panel, background);
        channelWindow.setListener(new ChatChosenCallback());
        chatWindow = new ChatRoomView(panel, background);
        teamVoiceWindow = new ChannelMicPanel(panel, background);
        // the chats so far; the events keep the list current from now on
        updateChatList(ManagerProxy.getManager(ChatListApi.class).getChatList());
        channelWindow.start();
        // Called after every panel has been built, so listener callbacks find the panel fields
        // set.
        addEvents();
    }

    private void addEvents() {
        if (eventsAdded) {
            return;
        }
        eventsAdded = true;
        EventCenter.addHandlerWithSource(this, new ChannelUserCountListener(this));
        EventCenter.addHandlerWithSource(this, new ChannelEventListener4(this));
        EventCenter.addHandlerWithSource(this, new ChannelMessageListener2(this));
        EventCenter.addHandlerWithSource(this, new ChannelMicListener(this));
        EventCenter.addHandlerWithSource(this, new ChannelConfigListener(this));
        EventCenter.addHandlerWithSource(this, new ChatInfoListener(this));
        EventCenter.addHandlerWithSource(this, new NewFloatMessageListener(this));
        EventCenter.addHandlerWithSource(this, new NewMessageListener2(this));
        EventCenter.addHandlerWithSource(this, new FloatVolumeListener(this));
        EventCenter.addHandlerWithSource(this, new FloatStreamTypeListener(this));
        EventCenter.addHandlerWithSource(this, new KickNetworkListener(this));
        EventCenter.addHandlerWithSource(this, new MessageUIListener(this));
        EventCenter.addHandlerWithSource(this, new TeamVoiceStatusListener2(this));
        EventCenter.addHandlerWithSource(this, new VoicePlayListener(this));
        EventCenter.addHandlerWithSource(this, new VoiceRecordListener3(this));
        EventCenter.addHandlerWithSource(this, new VoiceRoomSdkListener(this));
        EventCenter.addHandlerWithSource(this, new CallInEventListener(this));
        EventCenter.addHandlerWithSource(this, new TeamVoiceMemberListener(this));
    }

    /**
     * Shows the call-in dialog in the given container; listener hears when it goes away.
     */
    @Override
    public void attachMoreView(ViewGroup container, CallInDialogListener listener) {
        // Each call builds a new dialog in the given container, and the field then refers only to
        // the newest one.
        pictureWindow = new CallInDialog(container);
        pictureWindow.showCallIn(listener);
    }

    @Override
    public void setCallback(ChatPanelCallback callback) {
        viewCallback = callback;
    }

    @Override
    public void setShareCallback(ShareCallback shareCallback) {
        chatListener = shareCallback;
    }

    @Override
    public void setVolumeCallback(VolumeCallback volumeCallback) {
        this.volumeCallback = volumeCallback;
    }

    @Override
    public void setSeatCallback(ChannelCallback seatCallback) {
        this.seatCallback = seatCallback;
    }

    @Override
    public void setMicCallback(MicSeatCallback micCallback) {
        this.micCallback = micCallback;
    }

    @Override
    public void setMenuItems(Collection<Pair<String, Integer>> settings) {
        // Copied so later changes to the caller's collection do not reach the manager.
        menuItems = new ArrayList<>(settings);
    }

    @Override
    public void refreshMenu() {
        // Gives the tab panel a fresh copy of the chat list; does nothing before attachPanels.
        if (channelWindow != null) {
            channelWindow.setChatList(getChatList());
        }
    }

    // window checks used by the event listeners

    final boolean isWindowShowing(AbstractChildPanel window) {
        return window != null && window.isShowing();
    }

    final boolean isCurrentChat(String account) {
        // False for a null account; a chat panel whose account is null never matches either,
        // because equals is called on the argument.
        return chatWindow != null && account != null && account.equals(chatWindow.getAccount());
    }

    final boolean isCurrentChannel(int channelId) {
        // Matches on the mic panel's channel id, whether the panel is showing or not.
        return teamVoiceWindow != null && teamVoiceWindow.channelId == channelId;
    }

    /**
     * A message gets a bubble on the float ball unless its chat is open.
     */
    final boolean shouldShowBubble(ChatMessage message) {
        // With the chat "a" open, a message from "a" gives false; with the chat closed, or for a
        // message from "b", it gives true.
        return !(isWindowShowing(chatWindow) && isCurrentChat(message.getPeerAccount()));
    }

    /**
     * Voice messages of the open chat play at once, or after the one playing.
     */
    final void onVoiceMessage(ChatMessage message) {
        // Ignored unless the message's chat is the one open, and ignored while in a team voice
        // room.
        if (!isWindowShowing(chatWindow) || !isCurrentChat(message.getPeerAccount())
                || ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
            return;
        }
        // If nothing is playing, playback starts at once; otherwise the message is queued, and
        // resetAll, pausePlayback or clearHistory empties the queue.
        if (ManagerProxy.getManager(VoiceManager.class).getPlayingMessage() == null) {
            ManagerProxy.getManager(VoiceManager.class).startPlay(message, true, 2);
        } else {
            pendingVoiceMessages.add(message);
        }
    }

    final void showMessageBubble(String account, ChatMessage message, int type) {
        if (chatListener == null) {
            return;
        }
        // account must be non-null. For session "g1" and sender "u2", the card shows the message's
        // title name and the sender's name; when the sender is the session account itself, it gets
        // no title and the message's nickname.
        boolean group = !account.equals(message.senderAccount);
        String title = group ? message.getTitleName() : null;
        String name = group ? message.senderName : message.getNickname();
        // The card is always sent with onlyCurrent false, and type becomes its action.
        chatListener.onShareCard(title, account, name, message.getDisplayContent(), false, type);
    }

    final void showChannelBubble(String session, ChannelMessage message) {
        // The bubble is skipped while the mic panel shows any channel, not only the message's
        // channel.
        if (chatListener == null || isWindowShowing(teamVoiceWindow)) {
            return;
        }
        ChannelInfo info = ManagerProxy.getManager(ChannelService.class).getChannelInfo(message.channelId);
        // The title stays null when the channel service has no info for the id; the card's action
        // is always 1.
        String title = info != null ? info.getChannelName() : null;
        chatListener.onShareCard(title, session, message.nickname, message.content, false, 1);
    }

    final void updateChatList(List<SessionItem> list) {
        // The list must be non-null; after the contents are replaced, the float ball's icons and
        // unread count are redrawn.
        chatList.clear();
        chatList.addAll(list);
        FloatWindowHelper.refreshFloat();
    }

    final void reportTalkBall() {
        StatisticReporter.reportEvent(getContext(), "float_talk_ball", null);
    }

    final void startRecordTimer() {
        // Stopping first means only one amplitude timer ever runs.
        stopRecordTimer();
        recordTimer = new AmplitudeTask(this);
        recordTimer.start();
    }

    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            // Nulling the field makes later stop calls no-ops.
            recordTimer = null;
        }
    }

    // chats and channels

    private void showOnly(AbstractChildPanel window) {
        // The call-in dialog is not among these panels and is left alone. Passing null hides every
        // shown panel and starts none.
        for (AbstractChildPanel panel : new AbstractChildPanel[]{channelWindow, chatWindow, teamVoiceWindow}) {
            if (panel != null && panel != window && panel.isShowing()) {
                panel.hide();
            }
        }
        if (window != null) {
            // start runs even when the panel is already showing.
            window.start();
            if (window == channelWindow) {
                // the tab panel fills its chat and channel lists when shown
                channelWindow.show();
            }
        }
    }

    /**
     * Opens the chat with the account and puts it on the float ball.
     */
    @Override
    public void selectChat(String session) {
        // Ignored before attachPanels or for a null session; otherwise the chat is shown, then
        // added to the ball as type 1, then reported with the account as the value.
        if (chatWindow == null || session == null) {
            return;
        }
        showSession(1, session);
        FloatWindowHelper.addSession(session, 1);
        StatisticReporter.reportEvent(getContext(), "float_start_chat", session);
    }

    /**
     * Opens the mic panel of the channel and puts it on the float ball.
     */
    @Override
    public void setSelectedTab(int channelId) {
        if (teamVoiceWindow == null) {
            return;
        }
        // The id becomes a decimal string, for example 42 gives "42", which is the form
        // showSession parses back with Integer.parseInt.
        showSession(2, "" + channelId);
        FloatWindowHelper.addSession("" + channelId, 2);
    }

    /**
     * Shows the panel of a session already on the float ball.
     */
    final void showSession(int sessionType, String session) {
        // Any type other than 2 counts as a chat. There are no null checks here, so the panels
        // must exist, and for type 2 a non-numeric session throws NumberFormatException.
        if (sessionType == 2) {
            teamVoiceWindow.setChannelId(Integer.parseInt(session));
            showOnly(teamVoiceWindow);
        } else {
            chatWindow.setAccount(session);
            showOnly(chatWindow);
        }
    }

    /**
     * Closes the popup of the panels; false when none was open.
     */
    final boolean dismissCurrentPopup() {
        // The popup passed is the tracked one, so dismissPopup also clears the field.
        if (popup != null && popup.isShowing()) {
            dismissPopup(popup);
            return true;
        }
        return false;
    }

    /**
     * The session has ended (a channel left, a room closed): its panel closes and it leaves the
     * float ball.
     */
    @Override
    public void openChat(String session) {
        // session must be non-null. The mic panel is stopped, and the tab panel shown, only when
        // it is showing this very channel, for example "42" for channel 42.
        if (teamVoiceWindow != null && session.equals("" + teamVoiceWindow.channelId) && teamVoiceWindow.isShowing()) {
            teamVoiceWindow.stop();
            showOnly(channelWindow);
        }
        // Runs for any session, so chat list entries with that account are also dropped and the
        // share callback is told.
        removeChat(session);
    }

    @Override
    public void removeChat(String session) {
        // Walking backwards keeps the indexes of unvisited entries valid as entries are removed,
        // so every entry with the account goes, duplicates included.
        for (int i = chatList.size() - 1; i >= 0; i--) {
            if (chatList.get(i).account.equals(session)) {
                chatList.remove(i);
            }
        }
        if (chatWindow != null && session.equals(chatWindow.getAccount()) && chatWindow.isShowing()) {
            chatWindow.stop();
            showOnly(channelWindow);
        }
        // onShareCancel is sent even when no entry matched and no panel closed.
        if (chatListener != null) {
            chatListener.onShareCancel(session);
        }
    }

    @Override
    public int findChatIndex(String session) {
        // Returns the index of the first match, or -1 when the account is not in the list.
        for (int i = 0; i < chatList.size(); i++) {
            if (chatList.get(i).account.equals(session)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<SessionItem> getChatList() {
        return new ArrayList<>(chatList);
    }

    @Override
    public List<SessionItem> getUnreadList() {
        List<SessionItem> unread = new ArrayList<>();
        for (SessionItem item : chatList) {
            if (item.hasUnread()) {
                unread.add(item);
            }
        }
        return unread;
    }

    @Override
    public boolean hasUnread() {
        return !getUnreadList().isEmpty();
    }

    /**
     * Joins the channel with the given number from the tab panel; type 1 is a normal channel and
     * 3 a room channel.
     */
    @Override
    public void updateBadge(int number, int type) {
        if (channelWindow != null) {
            showOnly(channelWindow);
            // The number goes in as both of the first two arguments; showOnly has already put the
            // tab panel in front.
            channelWindow.enterChannel3(number, number, type);
        }
    }

    @Override
    public void enterChannel(int channelNumber, int channelType) {
        updateBadge(channelNumber, channelType);
    }

    @Override
    public void setVisibleTab(int tab) {
        if (channelWindow != null) {
            showOnly(channelWindow);
            // The tab panel is brought to the front before its page is switched.
            channelWindow.viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public int getCurrentTab() {
        // 0 before attachPanels.
        return channelWindow != null ? channelWindow.viewPager.getCurrentItem() : 0;
    }

    @Override
    public void showSettings() {
        setVisibleTab(ChatTabPanel.TAB_PLUGIN);
    }

    // popups and panels

    @Override
    public void showPopup(PopupWindow settings) {
        // Dismisses the previously tracked popup first. The new one is tracked even when
        // contentView is null, in which case it is never shown.
        dismissPopup(popup);
        popup = settings;
        if (contentView != null) {
            settings.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void dismissPopup(PopupWindow settings) {
        // Any popup, or null, may be passed; only a showing popup is dismissed.
        if (settings != null && settings.isShowing()) {
            settings.dismiss();
        }
        // Without this check, dismissing some other popup would make the manager forget the one it
        // tracks.
        if (settings == popup) {
            popup = null;
        }
    }

    @Override
    public boolean isShowing() {
        // isShown is true only while the view and all of its ancestors are visible and attached to
        // a window.
        return contentView != null && contentView.isShown();
    }

    @Override
    public void hideKeyboard() {
        if (contentView != null) {
            KeyboardUtil.hideSoftInputFromContext(contentView.getContext(), contentView);
        }
    }

    @Override
    public void hideMenu() {
        dismissPopup(popup);
        hideKeyboard();
    }

    @Override
    public void hidePanel() {
        hideMenu();
        // Unlike showOnly, this leaves the tab panel as it is and starts nothing.
        for (AbstractChildPanel panel : new AbstractChildPanel[]{chatWindow, teamVoiceWindow}) {
            if (panel != null && panel.isShowing()) {
                panel.hide();
            }
        }
    }

    @Override
    public void resetAll() {
        hideMenu();
        // Drops queued voice messages but leaves any message that is already playing running,
        // unlike pausePlayback.
        pendingVoiceMessages.clear();
    }

    // voice

    @Override
    public boolean startVoiceRecord(String session, VoiceRecorderCallback callback) {
        // Stored before the start is attempted, so it holds the latest attempt even when
        // startRecord returns false.
        pendingRecord = new Pair<>(session, callback);
        return ManagerProxy.getManager(VoiceManager.class).startRecord(session, VoiceInfo.TYPE_FLOAT);
    }

    public void stopRecord() {
        // stopRecord and cancelRecord both stop the amplitude timer before the recorder is told.
        stopRecordTimer();
        ManagerProxy.getManager(VoiceManager.class).stopRecord();
    }

    public void cancelRecord() {
        stopRecordTimer();
        ManagerProxy.getManager(VoiceManager.class).cancelRecord();
    }

    @Override
    public void resetTimer() {
        stopRecordTimer();
    }

    @Override
    public void pausePlayback() {
        pendingVoiceMessages.clear();
        ManagerProxy.getManager(VoiceManager.class).stopPlay();
    }

    @Override
    public void clearHistory() {
        pendingVoiceMessages.clear();
    }

    @Override
    public void showVoiceHint() {
        // Shows the hint for 3000 ms, and only while in a team voice room or a channel.
        if (hasSession()) {
            FloatWindowHelper.showMessage(R.string.float_window_in_call, 3000L);
        }
    }

    @Override
    public boolean hasSession() {
        return ManagerProxy.getManager(TeamVoiceService.class).isInRoom()
                || ManagerProxy.getManager(ChannelService.class).isInChannel();
    }

    // the float ball

    @Override
    public void refreshState() {
        FloatWindowHelper.refreshFloat();
    }

    @Override
    public void refreshFloat() {
        FloatWindowHelper.refreshFloat();
    }

    @Override
    public void openSettings() {
        // Like refreshState and refreshFloat, this only redraws the float ball's icons and unread
        // count.
        FloatWindowHelper.refreshFloat();
    }

    @Override
    public void refreshMic() {
        // The refresh is skipped while the mic panel is hidden.
        if (isWindowShowing(teamVoiceWindow)) {
            teamVoiceWindow.refresh();
        }
    }
}
