/*
 * Lists replies and comments on my topics in a ListView with a centred text footer, fetched in
 * pages of PAGE_SIZE from CircleService.getMyMessages. onViewCreated asks for the newest page with
 * lastMsgId 0. TopicMessageLoadCallback, TopicMessageScrollListener and TopicNewMessageListener
 * are each built with this fragment and reach its private state through the static accessors
 * below. GameCircleMessageActivity.markMyMessageRead reads messageType and marks messages read
 * only when it is above zero, so the default 0 marks nothing.
 */
package com.rennonix.ga.client.gamecircles.notice;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;

import unnamed.ActionSheetDialog;
import unnamed.CircleService;
import unnamed.GameCircleMessageAdapter;
import unnamed.ManagerProxy;
import unnamed.TopicMessageLoadCallback;
import unnamed.TopicMessageScrollListener;
import unnamed.TopicNewMessageListener;
import unnamed.UiHelper;

/**
 * The "messages" tab of the game circle notifications: replies and comments on my topics, paged
 * by the server message id of the last row, newest first.
 */
public class GameCircleTopicMessageFragment extends BaseFragment {

    private static final String TAG = "GameCircleTopicMessageFragment";
    private static final int PAGE_SIZE = 10;

    /**
     * Set while a page request is in flight.
     */
    public boolean loading;
    /**
     * Server message id of the newest row (row 0), up to which the messages are marked read.
     */
    public int messageType;

    private ListView listView;
    private ListEmptyView emptyView;
    private TextView footerView;
    private GameCircleMessageAdapter adapter;
    private ActionSheetDialog messageCallback;
    private boolean canLoadMore = true;
    private boolean firstPage = true;
    /**
     * When set, the next page loaded replaces the rows instead of being appended.
     */
    private boolean scrolling;

    public static GameCircleTopicMessageFragment newInstance() {
        return new GameCircleTopicMessageFragment();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * These static accessors and setters let the listener and callback classes that hold this
     * fragment read and change its private state; the view getters return null until onCreateView
     * has run.
     */
    public static GameCircleMessageAdapter getAdapter(GameCircleTopicMessageFragment fragment) {
        return fragment.adapter;
    }

    public static TextView getFooterView(GameCircleTopicMessageFragment fragment) {
        return fragment.footerView;
    }

    public static View getEmptyView(GameCircleTopicMessageFragment fragment) {
        return fragment.emptyView;
    }

    public static ActionSheetDialog getMessageCallback(GameCircleTopicMessageFragment fragment) {
        return fragment.messageCallback;
    }

    public static void setMessageCallback(GameCircleTopicMessageFragment fragment, ActionSheetDialog dialog) {
        fragment.messageCallback = dialog;
    }

    public static boolean canLoadMoreOf(GameCircleTopicMessageFragment fragment) {
        return fragment.canLoadMore;
    }

    public static void setCanLoadMore(GameCircleTopicMessageFragment fragment, boolean canLoadMore) {
        fragment.canLoadMore = canLoadMore;
    }

    public static void setFirstPage(GameCircleTopicMessageFragment fragment, boolean firstPage) {
        fragment.firstPage = firstPage;
    }

    public static boolean isScrolling(GameCircleTopicMessageFragment fragment) {
        return fragment.scrolling;
    }

    public static void setScrolling(GameCircleTopicMessageFragment fragment, boolean scrolling) {
        fragment.scrolling = scrolling;
    }

    /**
     * Used when there are no rows: the empty tips appear and the footer is hidden, so only the
     * tips remain under the list.
     */
    public static void showEmptyState(GameCircleTopicMessageFragment fragment) {
        fragment.emptyView.setVisibility(View.VISIBLE);
        UiHelper.setGone(fragment.footerView);
    }

    /**
     * lastMsgId 0 loads the newest page; a later page (lastMsgId is the last row's id) is
     * appended to the rows.
     */
    public static void loadMessages(GameCircleTopicMessageFragment fragment, int lastMsgId, int pageSize) {
        // With lastMsgId 0 the flag is left as the caller set it, so the newest page replaces the
        // rows only when scrolling was turned on beforehand; any other id clears it.
        if (lastMsgId != 0) {
            fragment.scrolling = false;
        }
        ManagerProxy.getManager(CircleService.class).getMyMessages(lastMsgId, pageSize, new TopicMessageLoadCallback(fragment, fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_circle_notice, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        emptyView = (ListEmptyView) rootView.findViewById(R.id.empty_view);
        // Tips shown by the empty view when the list has no rows.
        emptyView.setEmptyTextTips("暂无消息");

        // The footer is a plain centred TextView with 12 dp padding, converted to pixels for this
        // screen. It is added as a non-selectable footer before setAdapter, which older ListView
        // versions require, and it starts hidden.
        footerView = new TextView(getActivity());
        footerView.setGravity(Gravity.CENTER);
        int padding = UiHelper.dipToPx(getActivity(), 12);
        footerView.setPadding(padding, padding, padding, padding);
        listView.addFooterView(footerView, null, false);
        UiHelper.setGone(footerView);

        adapter = new GameCircleMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new TopicMessageScrollListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loading is raised before the request starts, so anything that checks it while the first
        // page is in flight sees a request pending.
        loading = true;
        loadMessages(this, 0, PAGE_SIZE);
    }

    /**
     * Answers true to the base fragment's question about dropping the event source on pause, as
     * GameCircleMessageActivity does; addEvents is where the source is added again.
     */
    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // New-message events reach this fragment through TopicNewMessageListener, which is
        // registered with the fragment as its source.
        EventCenter.addHandlerWithSource(this, new TopicNewMessageListener(this));
    }
}
