package com.rennonix.ga.client.user.gamecircles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.MultiSwipeRefreshLayout;
import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;
import com.rennonix.ga.service.network.INetworkEvent;

import java.util.List;

import unnamed.CircleItemClickListener;
import unnamed.CircleService;
import unnamed.CircleUpdateListener;
import unnamed.DiscoveryNotifyListener;
import unnamed.DiscoveryService;
import unnamed.INetworkManager;
import unnamed.ManagerProxy;
import unnamed.MyCircleAdapter;
import unnamed.MyCircleNetworkListener;
import unnamed.MyCircleRefreshListener;
import unnamed.MyCircleReloadListener;
import unnamed.MyCircleRequestCallback;
import unnamed.NetworkType;

/**
 * Shows the user's circles with swipe refresh, an unread red point and a no-network view. Listens
 * for network, discovery notification and circle-update events.
 */
public class GameCircleListFragment extends BaseFragment {


    private ListView listView;
    private MyCircleAdapter adapter;
    private ListEmptyView emptyView;
    private MultiSwipeRefreshLayout refreshLayout;
    private RedPointView redPoint;
    private View reloadView;
    private final int circleLimit = 10000;
    private View noNetworkView;

    INetworkEvent.NetworkStateChangeEvent networkEvent = new MyCircleNetworkListener(this);
    private IDiscoveryNotificationEvent discoveryEvent = new DiscoveryNotifyListener(this);

    public static GameCircleListFragment newInstance() {
        return new GameCircleListFragment();
    }

    /**
     * Static bridges let outside classes call the private refresh, network, red-point and request
     * methods and read fields.
     */
    public static void refreshFragment(GameCircleListFragment fragment) {
        fragment.refreshAll();
    }

    private void refreshAll() {
        // Does nothing while the fragment is not attached to an activity.
        if (isAdded()) {
            updateRedPoint();
            refreshCircleList();
        }
    }

    public static void updateNetworkState(GameCircleListFragment fragment, NetworkType networkType) {
        fragment.applyNetworkState(networkType);
    }

    public static void updateRedPointOf(GameCircleListFragment fragment) {
        fragment.updateRedPoint();
    }

    public static ListEmptyView getEmptyView(GameCircleListFragment fragment) {
        return fragment.emptyView;
    }

    public static void requestCircles(GameCircleListFragment fragment) {
        fragment.requestMyCircles();
    }

    public static boolean isPausedState(GameCircleListFragment fragment) {
        return fragment.isPaused();
    }

    public static MultiSwipeRefreshLayout getRefreshLayout(GameCircleListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static void syncCircleList(GameCircleListFragment fragment) {
        fragment.refreshCircleList();
    }

    private void updateRedPoint() {
        if (ManagerProxy.getManager(DiscoveryService.class)
                .getTabDiscoveryNotifyType() == 4) {
            updateUnreadCount();
        }
    }

    /**
     * onResume calls this directly, so the type check in updateRedPoint is skipped there.
     */
    private void updateUnreadCount() {
        int mCount = ManagerProxy.getManager(DiscoveryService.class).getUnReadMessageCount();
        redPoint.setNumber(mCount);
    }

    private void applyNetworkState(NetworkType networkType) {
        // noNetworkView is null before onCreateView. Together with isAdded, this makes early or
        // detached events a no-op.
        if (isAdded() && noNetworkView != null) {
            boolean isNetworkDisconnected = (networkType == NetworkType.UNAVAILABLE);
            // Only UNAVAILABLE shows the view. Every other network type hides it.
            noNetworkView.setVisibility(isNetworkDisconnected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, networkEvent);
        EventCenter.addHandlerWithSource(this, discoveryEvent);
        // A new CircleUpdateListener is created on each addEvents call, unlike the two handlers
        // kept in fields.
        EventCenter.addHandlerWithSource(this, new CircleUpdateListener(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh indicator on every pause, whether or not a request is still running.
        refreshLayout.stopRefreshing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_my_circle_list, container, false);
        redPoint = (RedPointView) rootView.findViewById(R.id.red_dot_app);
        refreshLayout = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // Only circle_list counts as a swipeable child for pull-to-refresh.
        refreshLayout.setSwipeableChildren(R.id.circle_list);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary));

        reloadView = rootView.findViewById(R.id.reload_view);
        listView = (ListView) rootView.findViewById(R.id.circle_list);
        emptyView = (ListEmptyView) rootView.findViewById(android.R.id.empty);
        emptyView.setEmptyTips(getString(R.string.circle_list_no_circles), R.drawable.default_category_news);

        // noNetworkView is the view with id loading_view.
        noNetworkView = rootView.findViewById(R.id.loading_view);

        listView.setEmptyView(emptyView);
        adapter = new MyCircleAdapter(this, getActivity());
        listView.setAdapter(adapter);
        bindListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per view creation. onResume then rebinds from the same cache through
        // refreshCircleList.
        loadMyCircles();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateUnreadCount();
        checkNetworkState();
        refreshCircleList();
    }

    private void checkNetworkState() {
        INetworkManager networkManager = ManagerProxy.getManager(INetworkManager.class);
        applyNetworkState(networkManager.getNetworkState());
    }

    /**
     * Shows cached circles first and always requests fresh data. With an empty cache the refresh
     * indicator is started by hand.
     */
    private void loadMyCircles() {
        List<CircleDynamicDataInfo> circles =
                ManagerProxy.getManager(CircleService.class).getMyCircleDynamicDataList();
        adapter.setCircles(circles);
        if (circles.isEmpty()) {
            //主动刷新游戏圈列表
            refreshLayout.startRefreshing();
        }
        requestMyCircles();
    }

    /**
     * Rebinds from the cache only and makes no request.
     */
    private void refreshCircleList() {
        List<CircleDynamicDataInfo> circles =
                ManagerProxy.getManager(CircleService.class).getMyCircleDynamicDataList();
        adapter.setCircles(circles);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new CircleItemClickListener(this));
        refreshLayout.setOnRefreshListener(new MyCircleRefreshListener(this));
        reloadView.setOnClickListener(new MyCircleReloadListener(this));
    }

    private void requestMyCircles() {
        ManagerProxy.getManager(CircleService.class)
                .requestMyCircleDynamicDataList(new MyCircleRequestCallback(this, this));
    }
}
