/*
 * Shows one circle's topics in a RecyclerView with an empty view, backed by TopicListAdapter and a
 * LoadMoreHolder pager. The fragment arguments supply the circle id, request type, info-flow type
 * and user source. When the view is created, the list is first filled from CircleService's cached
 * topics, and a network load starts straight away only on Wi-Fi. Pages are requested through
 * loadTopics with a TopicListLoadCallback. TopicListScrollListener and TopicListCallback reach the
 * private paging state through the static accessors. needsReload records that a send or delete has
 * changed the list.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;
import com.rennonix.ga.client.widget.base.RecyclerViewEmptySupport;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

import unnamed.LoadMoreHolder;
import unnamed.TopicListScrollListener;
import unnamed.TopicListCallback;
import unnamed.TopicListAdapter;
import unnamed.TopicListLoadCallback;
import unnamed.NavigationUtil;
import unnamed.ManagerProxy;
import unnamed.CircleService;
import unnamed.INetworkManager;
import unnamed.NetworkType;

public class GameCircleTopicListFragment extends GameCircleDetailTabBaseFragment {
    public LinearLayoutManager layoutManager;
    public RecyclerViewEmptySupport recyclerView;
    public TopicListAdapter adapter;
    private LoadMoreHolder listLoader;
    public ListEmptyView emptyView;
    protected View rootView;
    /**
     * Page index; read and written here only through the static accessors.
     */
    private int currentPage;
    private int infoFlowType;
    /**
     * The default 4 applies only before readArguments runs, which overwrites it with the argument
     * value, or 0 when the argument is absent.
     */
    private int requestType = 4;
    /**
     * Set by a sent or deleted topic and cleared by onCreate and loadContent. While it is set,
     * onResume skips its plain adapter refresh.
     */
    private boolean needsReload = false;
    private static final String classTag = GameCircleTopicListFragment.class.getSimpleName();

    // Accessors used by the adapter, callback and listener classes.
    public static String getClassTag() {
        return classTag;
    }

    /**
     * getBaseTag and getLogTag both return the same inherited tag.
     */
    public static String getBaseTag(GameCircleTopicListFragment fragment) {
        return fragment.tag;
    }

    public static String getLogTag(GameCircleTopicListFragment fragment) {
        return fragment.tag;
    }

    public static LoadMoreHolder getListLoader(GameCircleTopicListFragment fragment) {
        return fragment.listLoader;
    }

    public static int getCurrentPage(GameCircleTopicListFragment fragment) {
        return fragment.currentPage;
    }

    public static void setCurrentPage(GameCircleTopicListFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
    }

    public static int getInfoFlowType(GameCircleTopicListFragment fragment) {
        return fragment.infoFlowType;
    }

    public static void reloadData(GameCircleTopicListFragment fragment) {
        // Rebinds from CircleService's cache; it does not request the network.
        fragment.bindTopics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before anything else, and the fragment must be created with a
        // non-null arguments Bundle.
        readArguments(getArguments());
        needsReload = false;
    }

    protected int getLayoutId() {
        return R.layout.fragment_game_circle_topic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must exist before setListeners and bindTopics, which use recyclerView, adapter
        // and listLoader. The empty view is switched to its loading state last.
        rootView = inflater.inflate(getLayoutId(), null);
        initViews();
        setListeners();

        bindTopics();
        loadIfNeeded();
        emptyView.setShowLoading();
        return rootView;
    }

    public void updateEmptyTips() {
        if(emptyView != null) {
            // Request type 5 gets the hot-topic empty text and image; any other value gets the
            // generic topic ones.
            switch (requestType){
                case 5:
                    emptyView.setEmptyTips(
                            getString(R.string.game_circle_hot_topic_empty),
                            R.drawable.empty_hot_topics);
                    break;
                default:
                    emptyView.setEmptyTips(
                            getString(R.string.game_circle_topic_list_empty),
                            R.drawable.empty_circle_topics);
                    break;
            }
        }
    }

    protected void initViews() {
        recyclerView = (RecyclerViewEmptySupport)rootView.findViewById(R.id.game_circle_topic_recycler_view);
        findEmptyView();
        adapter = new TopicListAdapter(this, getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // listLoader is created only here, so loadContent does nothing before the view exists.
        listLoader = new LoadMoreHolder(getContext());
        listLoader.reset();
    }


    @Override
    public View createHeaderView() {
        return recyclerView;
    }


    protected void findEmptyView() {
        emptyView = (ListEmptyView) rootView.findViewById(android.R.id.empty);
        if (emptyView != null) {
            recyclerView.setEmptyView(emptyView, 1);
        }
    }

    protected void readArguments(Bundle arguments) {
        infoFlowType = arguments.getInt("info_flow_type");
        userFrom = arguments.getInt("user_from");
        requestType = arguments.getInt("request_type");
        circleId = arguments.getInt("circle_id");
    }

    public void loadTopics(int currentPage, boolean clearAllTopics) {
        TopicListLoadCallback callback = new TopicListLoadCallback(this, this, clearAllTopics);
        // Requests a page of 20 topics for the given page. clearAllTopics is handed to the
        // callback, which receives the result.
        ManagerProxy.getManager(CircleService.class).requestTopicList(circleId,
                requestType, 20, currentPage, userFrom, callback);
    }

    private boolean isWifiConnected() {
        return (ManagerProxy.getManager(INetworkManager.class).getNetworkState() == NetworkType.WIFI);
    }

    @Override
    public void loadContent() {
        if (listLoader != null) {
            // Clears needsReload and resets the pager, then starts a fresh load or hands the
            // refresh to the parent.
            needsReload = false;
            listLoader.reset();
            refreshOrLoad();
        }
    }

    @Override
    protected void onCircleChanged() {
        super.onCircleChanged();
        TopicListAdapter.clearData(adapter);
    }

    @Override
    protected void loadData() {

    }

    private List<CircleTopicInfo> getTopicList2() {
        // Both lists come from CircleService's cache by circle id: request type 5 selects the
        // highlight list, and any other value the regular list.
        if(requestType == 5){// 精华
            return ManagerProxy.getManager(CircleService.class).getHighlightTopicList(circleId);
        }else {
            return ManagerProxy.getManager(CircleService.class).getTopicList(circleId);
        }
    }

    public void refreshOrLoad() {
        // A load starts only when the pager is idle; a busy pager instead asks the parent to
        // refresh.
        if (listLoader.isIdle()) {
            listLoader.startLoading();
        } else {
            notifyParentRefresh();
        }
    }

    private void reloadIfEmpty() {
        // An empty adapter starts a load, for example on resume after a first start without Wi-Fi.
        if (adapter.getTopicCount() == 0) {
            listLoader.startLoading();
        }
    }
    
    public void onTopicSent(int topicId) {
        Log.d(tag, "updateForSendResult: " + topicId);

        // A zero topic id is ignored; any other id marks the list dirty and starts loading.
        if (topicId != 0) {
            needsReload = true;
            listLoader.startLoading();
        }
    }

    public void onTopicDeleted(int circleId, int topicId) {
        Log.d(tag, "updateForDeleteResult: " + circleId + ";" + topicId);

        // Both ids must be non-zero. The topic is removed locally and the list redrawn without a
        // network request.
        if (topicId != 0 && circleId != 0) {
            needsReload = true;
            TopicListAdapter.removeTopic(adapter,circleId, topicId);
            adapter.notifyDataSetChanged();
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
        // Redraws only when nothing was sent or deleted. In every case the pager status is hidden
        // and an empty list triggers a load.
        if (!needsReload) {
            adapter.notifyDataSetChanged();
        }
        listLoader.hideStatus();
        reloadIfEmpty();
    }

    private void bindTopics() {
        adapter.setTopics(getTopicList2());
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    private void loadIfNeeded() {
        // Automatic loading happens only when isWifiAutoLoad is true. Subclasses can override that
        // check and the empty onAutoLoad hook.
        if (isWifiAutoLoad()) {
            onAutoLoad();
            refreshOrLoad();
        }
    }

    protected boolean isWifiAutoLoad(){
        return isWifiConnected();
    }

    protected void onAutoLoad(){

    }

    public void openTopic(CircleTopicInfo circleTopicInfo) {
        // Opens the topic detail for a result with request code 0, the code both hosting
        // activities treat as a sent-topic result unless the data's action_id is 16.
        NavigationUtil.startGameCircleItemDetailForResult(getActivity(),
                circleTopicInfo.circleId, circleTopicInfo.topicId, 0);
    }

    protected void setListeners() {
        recyclerView.addOnScrollListener(new TopicListScrollListener(this));
        listLoader.setLoadListener(new TopicListCallback(this));
    }

    /**
     * Both capability checks return false here; subclasses may override them.
     */
    public boolean canLoadMore() {
        return false;
    }

    public boolean canRefresh(){
        return false;
    }



}
