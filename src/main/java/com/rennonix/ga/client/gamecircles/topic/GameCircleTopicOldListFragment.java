/*
 * Shows a circle's topic list in a pull-to-refresh list. It first fills the adapter from the topic
 * list that CircleService already holds locally (the highlight list when requestType is 5), then
 * asks the service for pages of 20 topics by item offset. The loadState field gates requests: -1
 * means idle, 1 an initial load is running and 2 a load-more is running, and static accessors
 * expose it to the listener and callback classes. The list footer serves as the load-more
 * indicator, the retry button and the end-of-list spacer. hasMore decides whether reaching the
 * last item may start another page.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

import unnamed.GameCircleTopicAdapter;
import unnamed.GameCircleTopicClickListener;
import unnamed.INetworkManager;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.NetworkType;
import unnamed.OldTopicListClickListener;
import unnamed.OldTopicListRefreshRunnable;
import unnamed.TopicListLoadCallback2;
import unnamed.TopicListLoadMoreListener;
import unnamed.TopicListRefreshListener;
import unnamed.TopicListRetryClickListener;
import unnamed.CircleService;

/**
 * Subclasses can swap the layout, footer layout, header, empty view, argument parsing and
 * listeners through the protected hooks, while the private loading logic stays fixed.
 */
@Deprecated
public class GameCircleTopicOldListFragment extends GameCircleDetailTabBaseFragment {

    // -------------------------------------------------------------------------
    // 布局相关
    // -------------------------------------------------------------------------

    protected View rootView;
    /**
     * Outer pull-to-refresh wrapper, which also hosts the delayed refresh runnable and the refresh
     * and last-item listeners.
     */
    public PullToRefreshListView pullToRefreshListView;
    /**
     * Inner ListView from getRefreshableView(); the adapter, empty view and footer attach to this
     * list, not to the wrapper.
     */
    protected ListView listView;
    /**
     * Null when the layout has no android.R.id.empty view; initEmptyView and updateEmptyTips both
     * check for that.
     */
    protected ListEmptyView emptyView;

    /**
     * Added once in initFooter, then its text, spinner, height and enabled state are rewritten by
     * the loading, retry and no-more footer methods.
     */
    private View footerView;
    /**
     * Inner part of the footer whose height setFooterHeight changes, so the footer can grow or
     * shrink without leaving the list.
     */
    private View footerContent;
    private TextView footerText;
    private ProgressBar footerProgressBar;

    // -------------------------------------------------------------------------
    // 数据加载相关
    // -------------------------------------------------------------------------
    public GameCircleTopicAdapter adapter;
    /**
     * -1 is idle; startInitialLoad sets 1 and tryLoadMore sets 2, and each of them starts only
     * from -1, so neither begins while the other is marked as running.
     */
    private int loadState;
    /**
     * This is an item offset, not a page number. A pull refresh resets it to 0, and each load-more
     * adds 20, so the second load-more after a refresh asks for offset 40. A failed load-more takes
     * its 20 back, so the next one asks for the same topics again.
     */
    private int pageOffset = 0;
    /**
     * Only showNoMoreFooter clears this, while resetState, startInitialLoad and showRetryFooter
     * set it again; while it is false, tryLoadMore does nothing.
     */
    private boolean hasMore;
    private int infoFlowType;
    // 请求类型：5 高亮（精华）列表
    private int requestType = 2;
    /**
     * When true, onResume skips notifyDataSetChanged; resetState sets it back to false.
     */
    private boolean pendingReload = false;

    // Accessors used by the adapter, callback and listener classes; the two keys are the log tag.
    public static String getCircleKey(GameCircleTopicOldListFragment fragment) {
        return fragment.tag;
    }

    public static String getCircleKeyCopy(GameCircleTopicOldListFragment fragment) {
        return fragment.tag;
    }

    public static int getInfoFlowType(GameCircleTopicOldListFragment fragment) {
        return fragment.infoFlowType;
    }

    public static int getRequestType(GameCircleTopicOldListFragment fragment) {
        return fragment.requestType;
    }

    public static int getLoadState(GameCircleTopicOldListFragment fragment) {
        return fragment.loadState;
    }

    public static void setLoadState(GameCircleTopicOldListFragment fragment, int loadState) {
        // Writes the field directly with no check, so the caller must keep to the -1/1/2 meanings
        // used by startInitialLoad and tryLoadMore.
        fragment.loadState = loadState;
    }

    public static void triggerReload(GameCircleTopicOldListFragment fragment) {
        // Refills the adapter from the locally held list, not from the network.
        fragment.bindAdapterData();
    }

    public static void rollBackPageOffset(GameCircleTopicOldListFragment fragment) {
        fragment.pageOffset -= 20;
    }

    public static void showLoadingFooterStatic(GameCircleTopicOldListFragment fragment) {
        // This also sends the next load-more request, because showLoadingFooter ends with
        // requestTopics.
        fragment.showLoadingFooter();
    }

    public static void showNoMoreStatic(GameCircleTopicOldListFragment fragment) {
        fragment.showNoMoreFooter();
    }

    public static void startInitialLoadStatic(GameCircleTopicOldListFragment fragment) {
        fragment.startInitialLoad();
    }

    public static void tryLoadMoreStatic(GameCircleTopicOldListFragment fragment) {
        fragment.tryLoadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read and state is reset before any view exists, so each fragment instance
        // starts idle at offset 0 with hasMore true.
        readArguments(getArguments());
        resetState();
    }

    protected int getLayoutId() {
        return R.layout.game_circle_topic_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        rootView = inflater.inflate(getLayoutId(), null);
        // Order matters: the views must exist before the listeners and data are bound,
        // bindAdapterData shows the local list at once, and a Wi-Fi refresh follows 500 ms later.
        initViews(inflater);
        bindListeners();
        bindAdapterData();
        autoRefreshOnWifi();
        updateEmptyTips();
        return rootView;
    }

    public void updateEmptyTips() {
        if (emptyView != null) {
            // requestType 5 gets its own empty message and picture, and every other type shares
            // the general topic text.
            switch (requestType) {
                case 5:
                    emptyView.setEmptyTips(getString(R.string.circle_essential_empty_tips), 
                            R.drawable.icon_fjq_fujinrenma);
                    break;
                default:
                    emptyView.setEmptyTips(getString(R.string.circle_topic_empty_tips), 
                            R.drawable.icon_fjq_renma);
                    break;
            }
        }
    }

    // -------------------------------------------------------------------------
    // 初始化布局
    // -------------------------------------------------------------------------
    protected void initViews(LayoutInflater inflater) {
        initListView(inflater);
    }

    @Override
    public View createHeaderView() {
        // The list itself is returned instead of a separate header layout.
        return listView;
    }

    private void initListView(LayoutInflater inflater){
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        // Removes the wrapper's loading drawable and turns off refresh triggered by overscroll.
        pullToRefreshListView.setLoadingDrawable(null);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        initEmptyView();
        // Header and footer are added before setAdapter, because older Android versions require
        // addFooterView to come before the adapter is set.
        initHeader(inflater);
        initFooter(inflater);

        adapter = new GameCircleTopicAdapter(this, getActivity());
        listView.setAdapter(adapter);
    }

    protected void initEmptyView() {
        emptyView = (ListEmptyView) rootView.findViewById(android.R.id.empty);
        if (emptyView != null) {
            // ListView switches to this view while the adapter has no topics.
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * Empty hook for subclasses that add header views; it runs before the footer and the adapter
     * are set.
     */
    protected void initHeader(LayoutInflater inflater) {
    }

    protected int getFooterLayoutId() {
        return R.layout.game_circle_topic_list_footer;
    }

    protected void initFooter(LayoutInflater inflater) {
        footerView = inflater.inflate(getFooterLayoutId(), null);
        footerContent = footerView.findViewById(R.id.footer_content);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        footerText = (TextView) footerView.findViewById(R.id.text);

        listView.addFooterView(footerView);
    }

    // -------------------------------------------------------------------------
    // 页面状态相关
    // -------------------------------------------------------------------------
    private void resetState() {
        // Going back to -1 lets startInitialLoad and tryLoadMore run again after a reset.
        loadState = -1;
        hasMore = true;
        pageOffset = 0;
        pendingReload = false;
    }

    // -------------------------------------------------------------------------
    // 读取参数
    // -------------------------------------------------------------------------
    protected void readArguments(Bundle arguments) {
        // Bundle.getInt gives 0 for an absent key, so a missing request_type sets requestType to 0
        // and replaces the field's default of 2.
        infoFlowType = arguments.getInt("info_flow_type");
        // userFrom and circleId live on the base class and are sent with every topic request.
        userFrom = arguments.getInt("user_from");
        requestType = arguments.getInt("request_type");
        circleId = arguments.getInt("circle_id");
    }

    // -------------------------------------------------------------------------
    // 加载数据
    // -------------------------------------------------------------------------
    protected void requestTopics(int afterId, boolean isPullRefresh) {
        // A pull refresh starts again from offset 0.
        if (isPullRefresh) {
            pageOffset = 0;
        } else {
            pageOffset += 20;
        }

        TopicListLoadCallback2 callback = new TopicListLoadCallback2(this, this, isPullRefresh);

        // The service receives circleId, requestType, a page size of 20 and the current offset;
        // for example, the first load-more after a refresh asks for 20 items from offset 20.
        ManagerProxy.getManager(CircleService.class).requestTopicList(
                circleId, requestType, 20, pageOffset, userFrom, callback);
    }
    
    private boolean isWifiConnected() {
        INetworkManager manager = ManagerProxy.getManager(INetworkManager.class);
        // Only the Wi-Fi state counts, so any other network state gives false and
        // autoRefreshOnWifi schedules nothing.
        return manager.getNetworkState() == NetworkType.WIFI;
    }

    @Override
    protected void loadContent() {
        // Resetting first puts loadState back to -1 and the offset to 0, so an earlier request's
        // state cannot block the next initial load.
        resetState();
        scheduleRefresh();
    }

    @Override
    protected void onCircleChanged() {
        super.onCircleChanged();
        // The adapter is cleared after the base class handles the change, so the previous circle's
        // topics stop showing.
        GameCircleTopicAdapter.clearAdapter(adapter);
    }

    @Override
    protected void loadData() {
    }

    private List<CircleTopicInfo> getLocalTopicList() {
        return requestType == 5 ? 
                ManagerProxy.getManager(CircleService.class).getHighlightTopicList(circleId) : 
                    ManagerProxy.getManager(CircleService.class).getTopicList(circleId);
    }

    private void startInitialLoad() {
        // This check stops a second initial load while one is pending or while a load-more is
        // running.
        if (loadState == -1) {
            loadState = 1;
            hasMore = true;
            requestTopics(0, true);
        }
    }

    public void scheduleRefresh() {
        // Posted on the list with a 500 ms delay, so the refresh runs later on the main thread and
        // not inside the caller.
        pullToRefreshListView.postDelayed(new OldTopicListRefreshRunnable(this), 500);
    }

    private void loadIfEmpty() {
        // The check reads the topic adapter, not the ListView, so the footer added to the list
        // does not count as an item.
        if (adapter.getCount() == 0) {
            startInitialLoad();
        }
    }

    private void tryLoadMore() {
        // Both conditions are needed: a running request leaves loadState at 1 or 2, and
        // showNoMoreFooter clears hasMore at the end of the list.
        if (loadState == -1 && hasMore) {
            loadState = 2;
            // showLoadingFooter sends the request itself, and setting loadState first keeps a
            // repeated call from getting past the check above.
            showLoadingFooter();
        }
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!pendingReload) {
            adapter.notifyDataSetChanged();
        }
        // Hides any footer text left from before the pause, then starts a load if the adapter is
        // still empty.
        footerText.setVisibility(View.GONE);
        loadIfEmpty();
    }

    private void bindAdapterData() {
        // Replaces the adapter's topics with the local list for the current requestType; this runs
        // at view creation and through triggerReload.
        adapter.setTopics(getLocalTopicList());
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    // -------------------------------------------------------------------------
    // 加载中/加载出错底部提示
    // -------------------------------------------------------------------------
    private void autoRefreshOnWifi() {
        if (isWifiConnected()) {
            scheduleRefresh();
        }
    }

    private void setFooterHeight(int dimenResId) {
        ViewGroup.LayoutParams lp = footerContent.getLayoutParams();
        // getDimensionPixelOffset turns the dimension resource into whole pixels for the screen
        // density.
        lp.height = getResources().getDimensionPixelOffset(dimenResId);
        footerContent.setLayoutParams(lp);
    }

    private void showLoadingFooter() {
        footerText.setText(R.string.circle_topic_list_loading);
        footerText.setTextColor(getResources().getColor(R.color.textColor02));
        footerText.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.VISIBLE);
        // The footer is disabled while loading, so it ignores taps while the text and spinner
        // show.
        footerView.setEnabled(false);
        setFooterHeight(R.dimen.size_50);
        footerView.setVisibility(View.VISIBLE);

        // Because the request is sent here, every path that shows this footer also advances
        // pageOffset by 20 through requestTopics.
        requestTopics(adapter.getLastTopicId(), false);
    }

    private void showRetryFooter() {
        footerText.setText(R.string.circle_topic_list_loading_retry);
        footerText.setTextColor(getResources().getColor(R.color.textColor02));
        footerText.setTextColor(getResources().getColorStateList(R.color.circle_topic_list_loading_retry));
        footerText.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        // The footer is enabled with a new click listener so a tap can retry, and hasMore is
        // restored so tryLoadMore is not blocked.
        footerView.setEnabled(true);
        footerView.setOnClickListener(new OldTopicListClickListener(this));
        setFooterHeight(R.dimen.size_50);
        footerView.setVisibility(View.VISIBLE);

        hasMore = true;
    }

    private void showNoMoreFooter() {
        footerText.setVisibility(View.GONE);
        footerProgressBar.setVisibility(View.GONE);
        footerView.setEnabled(false);

        // With loadState idle but hasMore false, the next last-item event passes the idle check
        // and stops at hasMore.
        loadState = -1;
        hasMore = false;
        // The footer is kept at size_49 height when getFilterTouchEvents() is true. Otherwise it is set to GONE.
        if (pullToRefreshListView.getFilterTouchEvents()) {
            setFooterHeight(R.dimen.size_49);
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    // -------------------------------------------------------------------------
    // 查看详情
    // -------------------------------------------------------------------------

    public void openTopic(CircleTopicInfo topicInfo) {
        // Opens the detail for a result with request code 0, using the topic's own circleId rather
        // than this fragment's.
        NavigationUtil.startGameCircleItemDetailForResult(getActivity(), topicInfo.circleId, topicInfo.topicId, 0);
    }

    // -------------------------------------------------------------------------
    // 控制事件
    // -------------------------------------------------------------------------
    protected void bindListeners() {
        // Item taps, pull-to-refresh, reaching the last item and footer taps each go to a separate
        // listener class that holds this fragment.
        listView.setOnItemClickListener(new GameCircleTopicClickListener(this));
        pullToRefreshListView.setOnRefreshListener(new TopicListRefreshListener(this));
        pullToRefreshListView.setOnLastItemVisibleListener(new TopicListLoadMoreListener(this));
        // showRetryFooter later replaces this listener.
        footerView.setOnClickListener(new TopicListRetryClickListener(this));
    }

}
