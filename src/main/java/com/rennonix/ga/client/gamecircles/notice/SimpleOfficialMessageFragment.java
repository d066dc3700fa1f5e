/*
 * Shows the chat history of the account passed in the arguments, read in pages of PAGE_SIZE from
 * ChatService.getHistory into a pull-to-refresh list. onCreate reads that account and my own and
 * builds the ChatSession. onViewCreated registers the UI event listener, starts the chat and asks
 * for the page at index 0. Reaching the last item calls OfficialMessageLoader.onLoadMore, and each
 * page goes to HistoryLoadCallback2. startChat in onViewCreated pairs with endChat in
 * onDestroyView, and the ChatSession made in onCreate is released in onDestroy.
 */
package com.rennonix.ga.client.gamecircles.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.ChatMessage;
import unnamed.ChatService;
import unnamed.ChatSession;
import unnamed.ChatSessionCallback;
import unnamed.HistoryLoadCallback2;
import unnamed.ManagerProxy;
import unnamed.MessageListAdapter3;
import unnamed.MessageOrderComparator;
import unnamed.MessageTimeLabeler;
import unnamed.OfficialMessageLoader;
import unnamed.OfficialMessageRefreshListener;
import unnamed.OfficialMessageUiEventListener;
import unnamed.OnLoadMoreListener;
import unnamed.UiHelper;

/**
 * The messages of one official account, newest first; older pages load when the end of the list
 * is reached or pulled up.
 */
public class SimpleOfficialMessageFragment extends BaseFragment implements ChatSessionCallback,
        PullToRefreshBase.OnLastItemVisibleListener {
    private static final String KEY_ACCOUNT = "account";
    private static final int PAGE_SIZE = 20;

    public String targetAccount;
    public String myAccount;
    /** Client id of the oldest message shown; older history is read below it. */
    public int offset;
    /** Seconds between two messages before the later one gets its own time label. */
    public int messageLimit = 180;

    private List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private ChatSession historyLoader;
    private MessageTimeLabeler chatCallback;
    private MessageListAdapter3 adapter;
    private PullToRefreshListView listView;
    /** Whether older history remains to be loaded. */
    private boolean loading;
    private MessageOrderComparator comparator = new MessageOrderComparator(this);
    private IMessageUIEvent uiListener = new OfficialMessageUiEventListener(this);
    private OnLoadMoreListener loadMoreListener = new OfficialMessageLoader(this);

    public static SimpleOfficialMessageFragment newInstance(String account) {
        SimpleOfficialMessageFragment fragment = new SimpleOfficialMessageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The static accessors let the listener, loader and callback classes built with this fragment
     * reach its private state; the list view and adapter are null before onCreateView.
     */
    public static List<ChatMessage> getMessages(SimpleOfficialMessageFragment fragment) {
        return fragment.messages;
    }

    public static ChatSession getHistoryLoader(SimpleOfficialMessageFragment fragment) {
        return fragment.historyLoader;
    }

    public static MessageTimeLabeler getChatCallback(SimpleOfficialMessageFragment fragment) {
        return fragment.chatCallback;
    }

    public static void setChatCallback(SimpleOfficialMessageFragment fragment, MessageTimeLabeler labeler) {
        fragment.chatCallback = labeler;
    }

    public static MessageListAdapter3 getAdapter(SimpleOfficialMessageFragment fragment) {
        return fragment.adapter;
    }

    public static MessageOrderComparator getComparator(SimpleOfficialMessageFragment fragment) {
        return fragment.comparator;
    }

    public static PullToRefreshListView getListView(SimpleOfficialMessageFragment fragment) {
        return fragment.listView;
    }

    /**
     * Besides storing the flag, this ends the pull-to-refresh animation through onRefreshComplete;
     * the null check covers calls made before onCreateView has built the list.
     */
    public static void setLoading(SimpleOfficialMessageFragment fragment, boolean loading) {
        fragment.loading = loading;
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }

    public static boolean isLoadingOf(SimpleOfficialMessageFragment fragment) {
        return fragment.loading;
    }

    /**
     * tag is the log tag field this fragment inherits from BaseFragment; onError logs under it
     * too.
     */
    public static String getLogTag(SimpleOfficialMessageFragment fragment) {
        return fragment.tag;
    }

    /**
     * Asks for the page below offset only while loading says older history remains; once the flag
     * is cleared, calls here send no request.
     */
    public static void loadHistoryIfPending(SimpleOfficialMessageFragment fragment) {
        if (fragment.loading) {
            fragment.loadHistory(fragment.offset);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments holds the account only when the fragment was made through newInstance; with
        // the bare constructor it returns null.
        targetAccount = getArguments().getString(KEY_ACCOUNT);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        historyLoader = new ChatSession(this, targetAccount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_msg, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // Only pulling up from the list end is enabled, which matches older pages following the
        // newest-first rows.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new MessageListAdapter3(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new OfficialMessageRefreshListener(this));
        listView.setOnLastItemVisibleListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventCenter.addHandlerWithSource(this, uiListener);
        ChatService chatService = ManagerProxy.getManager(ChatService.class);
        chatService.startChat(targetAccount);
        loadHistory(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the chat started in onViewCreated, so a view rebuilt later starts it again.
        ManagerProxy.getManager(ChatService.class).endChat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ChatSession lives as long as the fragment, not its view, so it is released only
        // here.
        historyLoader.release();
    }

    /**
     * startIndex 0 asks for the newest PAGE_SIZE messages; later calls pass offset, the client id
     * of the oldest message shown. Each request gets a new HistoryLoadCallback2.
     */
    private void loadHistory(int startIndex) {
        ManagerProxy.getManager(ChatService.class).getHistory(targetAccount, PAGE_SIZE, startIndex,
                new HistoryLoadCallback2(this, this));
    }

    public void notifyDataChange() {
        // The adapter exists only after onCreateView, so change notices that arrive earlier are
        // skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLastItemVisible() {
        // Reaching the last row hands over to OfficialMessageLoader, the same object on every
        // call.
        loadMoreListener.onLoadMore();
    }

    @Override
    public void onDataChanged() {
        notifyDataChange();
    }

    @Override
    public void onVoiceSection(int position) {
    }

    @Override
    public void onError(int code, String message) {
        // The error is logged with its code and message, then shown as a toast that carries the
        // code.
        Log.w(tag, "play error %d %s", code, message);
        UiHelper.showErrorToastWithCode(getActivity(), code, message);
    }
}
