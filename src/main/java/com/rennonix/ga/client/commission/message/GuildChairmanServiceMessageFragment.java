/*
 * Shows the message history with one target account, taken from the arguments, in a list with a
 * pull-down loader. The chat with that account is started once, the first time the page becomes
 * visible. On every resume the first page of history is fetched from ChatService, and the result
 * goes to LoadHistoryCallback. One messages list is shared by the time labeler and, through it,
 * the adapter. Static accessors let the callbacks and listeners read or change the private fields.
 * Pausing pauses the chat. Destroying releases the chat session and ends the chat.
 */
package com.rennonix.ga.client.commission.message;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.PullDownView;
import com.rennonix.ga.service.notice.INotificationEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.ChairmanMessageListener;
import unnamed.ChatSession;
import unnamed.ChatMessage;
import unnamed.ChatService;
import unnamed.GuildChairmanCallback;
import unnamed.GuildChairmanLoadCallback;
import unnamed.LoadHistoryCallback;
import unnamed.ManagerProxy;
import unnamed.MessageListAdapter2;
import unnamed.MessageTimeLabeler;
import unnamed.Refreshable2;
import unnamed.TopGameCard;

public class GuildChairmanServiceMessageFragment extends BaseFragment  {

    /**
     * Exposed to the listeners through getListTopOffset.
     */
    private int avatarSize;
    private MessageListAdapter2 messageAdapter;
    ChatService chatService;
    private MessageTimeLabeler chatData;
    private LinearLayout emptyView;
    private ChatSession historyLoader;
    public int historyOffset;
    private PullDownView pullDownView;
    private ListView listView;
    private boolean chatStarted = false;
    /**
     * Built at construction with this fragment; initViews hands it to the pull-down view.
     */
    private Refreshable2 loadDataListener = new GuildChairmanLoadCallback(this);


    /**
     * Passed to MessageTimeLabeler in onCreate; changing it later has no effect on the existing
     * labeler.
     */
    int loadCount = 240;
    /**
     * Never reassigned in this class, so the list returned by getDisplayMessages is the same one
     * the time labeler wraps.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    /**
     * Read and written through canLoadHistory and setCanLoadHistory.
     */
    private boolean loading = false;
    /**
     * Read and written through isPendingScrollToBottom and setPendingScrollToBottom.
     */
    private boolean noMoreHistory = false;
    public String targetAccount;
    public String myAccount;
    /**
     * With pageSize 5 and offset 0, each initial load asks ChatService for five messages.
     */
    public int pageSize = 5;
    public int pageIndex = 0;
    public boolean scrollEnabled = true;
    public boolean refreshing = false;

    /*
     * Static entry points that let the listeners and callbacks reach this fragment's private
     * state.
     */
    public static List<ChatMessage> getDisplayMessages(GuildChairmanServiceMessageFragment fragment) {
        return fragment.messages;
    }

    public static MessageListAdapter2 getMessageAdapter(GuildChairmanServiceMessageFragment fragment) {
        return fragment.messageAdapter;
    }

    public static ChatSession getMessageObserver(GuildChairmanServiceMessageFragment fragment) {
        return fragment.historyLoader;
    }

    public static MessageTimeLabeler getMessageListHelper(GuildChairmanServiceMessageFragment fragment) {
        return fragment.chatData;
    }

    public static ListView getListView(GuildChairmanServiceMessageFragment fragment) {
        return fragment.listView;
    }

    public static int getListTopOffset(GuildChairmanServiceMessageFragment fragment) {
        return fragment.avatarSize;
    }

    public static PullDownView getLoadMoreHeader(GuildChairmanServiceMessageFragment fragment) {
        return fragment.pullDownView;
    }

    public static boolean canLoadHistory(GuildChairmanServiceMessageFragment fragment) {
        return fragment.loading;
    }

    public static void setCanLoadHistory(GuildChairmanServiceMessageFragment fragment, boolean canLoad) {
        fragment.loading = canLoad;
    }

    public static boolean isPendingScrollToBottom(GuildChairmanServiceMessageFragment fragment) {
        return fragment.noMoreHistory;
    }

    public static void setPendingScrollToBottom(GuildChairmanServiceMessageFragment fragment, boolean pending) {
        fragment.noMoreHistory = pending;
    }

    /**
     * The "tarAccount" key must match the one in readArguments.
     */
    public static GuildChairmanServiceMessageFragment newInstance(String tar) {
        GuildChairmanServiceMessageFragment fragment = new GuildChairmanServiceMessageFragment();
        Bundle b = new Bundle();
        b.putString("tarAccount", tar);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // 16 is read as a packed complex dimension value
        this.avatarSize = TypedValue.complexToDimensionPixelSize(16, getResources().getDisplayMetrics());
        this.myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        this.chatService = ManagerProxy.getManager(ChatService.class);
        // The labeler must exist before onCreateView, which passes it to the adapter.
        this.chatData = new MessageTimeLabeler(getActivity(), this.messages, loadCount);
    }


    private void readArguments() {
        // Without arguments, targetAccount stays null, and that null reaches ChatSession,
        // startChat and getHistory.
        if (getArguments() != null) {
            this.targetAccount = getArguments().getString("tarAccount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commission_message, container, false);

        // The session is built before initViews because the adapter takes it. A recreated view
        // releases the previous session first.
        resetHistoryLoader();

        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !this.chatStarted) {
            // Arguments are read again here because this hint can arrive before onCreate has
            // filled targetAccount.
            readArguments();
            ManagerProxy.getManager(ChatService.class).startChat(this.targetAccount);
            // Nothing in this class resets the flag, so startChat runs at most once per fragment
            // instance.
            this.chatStarted = true;
            // The page resumed before its chat started, when history had no chat to fill: load it now.
            if (isResumed()) {
                loadInitialHistory();
            }
        }
    }

    private void resetHistoryLoader() {
        if (this.historyLoader != null) {
            this.historyLoader.release();
        }
        // Each new session is bound to this fragment's callback and to the target account as it is
        // at that moment.
        this.historyLoader = new ChatSession(new GuildChairmanCallback(this), this.targetAccount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start broadcasts onRemoveAllImNotification to all INotificationEvent clients.
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllImNotification");
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the first page again from offset 0; it does not continue from where
        // an earlier load stopped.
        loadInitialHistory();
    }

    private void loadInitialHistory() {
        fetchHistory(0, this.pageSize);
    }

    private void initViews(View layout) {
        this.emptyView = (LinearLayout) layout.findViewById(R.id.commission_message_empty);

        this.messageAdapter = new MessageListAdapter2(getContext(), this.chatData, this.historyLoader, this.myAccount, this.targetAccount);
        this.listView = (ListView) layout.findViewById(R.id.activity_mesage_list);
        // TRANSCRIPT_MODE_NORMAL scrolls to new items only when already at the bottom.
        this.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        this.listView.setOverscrollHeader(null);
        this.listView.setOverscrollFooter(null);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The footer carries no data and is not selectable. It only adds blank space of the footer
        // height below the last message.
        this.listView.addFooterView(createFooterView(), null, false);
        this.pullDownView = (PullDownView) layout.findViewById(R.id.scroll_down_view);
        this.pullDownView.setOnLoadDataListener(this.loadDataListener);
        // The pull-down view gets the list before the adapter is set on it.
        this.pullDownView.setListView(this.listView);
        this.listView.setAdapter(this.messageAdapter);
        // The empty layout shows while the adapter has no items.
        this.listView.setEmptyView(this.emptyView);
    }

    public View createFooterView() {
        View view = new View(getContext());
        int h = getResources().getDimensionPixelOffset(R.dimen.GameInfoActivity_List_Footer_Height);
        view.setMinimumHeight(h);
        return view;
    }


    private void fetchHistory(int offset, int limit) {
        Log.d(this.tag, "check history from %d", offset);
        // getHistory takes the limit before the offset; the callback gets this fragment in both of
        // its parameters.
        ManagerProxy.getManager(ChatService.class).getHistory(this.targetAccount, limit, offset, new LoadHistoryCallback(this, this));
    }

    public void notifyDataChanged() {
        // While the fragment is paused, changes are not pushed to the adapter; the list updates
        // only on a later call made after resume.
        if (this.messageAdapter != null && !isPaused()) {
            Log.d(this.tag, "notifyDataChange");
            this.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // The message listener is registered with this fragment as its event source.
        EventCenter.addHandlerWithSource(this, new ChairmanMessageListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only onPause pauses the chat; onResume does not restart it here.
        ManagerProxy.getManager(ChatService.class).pauseChat();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.messageAdapter != null) {
            // Each tracked game card drops its event registrations, and the list is then cleared
            // so that no card outlives the view.
            for (TopGameCard card : this.messageAdapter.getTrackedViews()) {
                card.unregisterEvents();
            }
            this.messageAdapter.getTrackedViews().clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.historyLoader != null) {
            // The session is released before the chat is ended.
            this.historyLoader.release();
        }
        ManagerProxy.getManager(ChatService.class).endChat();
    }

}
