/*
 * Shows one game circle's detail screen: a header item, a swipe-to-refresh area and a tab pager
 * whose pages depend on the circle's type and welfare flag. The arguments give the circle id and
 * entry source. Cached detail info then seeds the type, welfare flag and game id before any view
 * is built. requestCircleDetail asks CircleService for fresh info. applyCircleInfo pushes new info
 * into the header, server list, tabs, banner and subscribe listener. Separate listener and
 * callback classes reach the private state through the static accessor pairs. Follow, quit and
 * download actions go through CircleService and GameDownloadManager3, and a download off Wi-Fi
 * asks for confirmation first.
 */
package com.rennonix.ga.client.gamecircles.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.gamecircles.detail.dynamic.DynamicTopicFragment;
import com.rennonix.ga.client.gamecircles.detail.hot.HotTopicFragment;
import com.rennonix.ga.client.gamecircles.detail.interest.group.InterestGroupFragment;
import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;
import com.rennonix.ga.client.gamecircles.detail.welfare.WelfareTopicFragment;
import com.rennonix.ga.client.gamecircles.widget.CircleDetailSwipeRefreshLayout;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.service.game.IGameEvent.IGameDownloadEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.UiHelper;
import unnamed.CircleItem;
import unnamed.GameDownloadEventListener;
import unnamed.DetailCloseClickListener;
import unnamed.CircleDetailLoadCallback;
import unnamed.CircleInfoSyncCallback;
import unnamed.DetailDialogOptionClickListener;
import unnamed.DetailDialogCancelClickListener;
import unnamed.CircleFollowCallback;
import unnamed.CirclePublishClickListener;
import unnamed.CircleTabSelectClickListener;
import unnamed.CircleInputClickListener;
import unnamed.GameDownloadActionListener2;
import unnamed.CircleTabPageListener;
import unnamed.CircleRefreshListener;
import unnamed.CircleDetailRefreshCallback;
import unnamed.DialogDismissClickListener;
import unnamed.GameCircleDetailPagerAdapter;
import unnamed.SubscribeStatusListener;
import unnamed.ServerListPopup;
import unnamed.OnRefreshListener;
import unnamed.OnLoadMoreListener;
import unnamed.ActionState;
import unnamed.ManagerProxy;
import unnamed.GameDownloadManager3;
import unnamed.CircleService;
import unnamed.INetworkManager;
import unnamed.NetworkType;
import unnamed.StatisticReporter;

public class GameCircleDetailFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,AppBarLayout.OnOffsetChangedListener {

    /**
     * Used as the log tag and also returned by getSourceTag to the listener classes.
     */
    private static final String logTag = GameCircleDetailFragment.class.getSimpleName();

    private CircleDetailSwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private GameCircleDetailPagerAdapter pagerAdapter;
    
    /**
     * Null unless the host activity implements SubscribeStatusListener; follow and announcement
     * notifications are then dropped.
     */
    private SubscribeStatusListener subscribeListener;

    private CircleItem header;
    private ServerListPopup serverList;

    private View bannerView;
    private ImageView bannerIcon;
    private TextView bannerText;

    private int userFrom = 0;
    private int circleId = 0;
    private int gameId = 0;
    private CircleInfo circleInfo;
    /**
     * Starts at type 1 with welfare on, the five-tab layout, until cached or fetched info says
     * otherwise; gameId stays 0 until info carries a game.
     */
    private int circleType = 1;
    private boolean hasWelfare = true;

    /**
     * Registered with EventCenter in addEvents, with this fragment as its source.
     */
    private IGameDownloadEvent downloadListener = new GameDownloadEventListener(this);

    /**
     * Stores both values in the arguments Bundle so loadArguments can read them back in onCreate,
     * including after the fragment is recreated.
     */
    public static GameCircleDetailFragment newInstance(int circleId, int userFrom) {
        GameCircleDetailFragment fragment = new GameCircleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        bundle.putInt("user_from", userFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Accessors used by the listener classes.
    public static int getCircleId(GameCircleDetailFragment fragment) {
        return fragment.circleId;
    }

    public static int getGameId(GameCircleDetailFragment fragment) {
        return fragment.gameId;
    }

    public static CircleInfo getCircleInfo(GameCircleDetailFragment fragment) {
        return fragment.circleInfo;
    }

    public static void setCircleInfo(GameCircleDetailFragment fragment, CircleInfo circleInfo) {
        fragment.circleInfo = circleInfo;
    }

    public static CircleItem getHeader(GameCircleDetailFragment fragment) {
        return fragment.header;
    }

    public static ServerListPopup getServerList(GameCircleDetailFragment fragment) {
        return fragment.serverList;
    }

    public static ViewPager getViewPager(GameCircleDetailFragment fragment) {
        return fragment.viewPager;
    }

    /**
     * Ignores its argument and returns the class-wide tag.
     */
    public static String getSourceTag(GameCircleDetailFragment fragment) {
        return logTag;
    }

    public static boolean callIsCurrentGame(GameCircleDetailFragment fragment, int gameId) {
        return fragment.isCurrentGame(gameId);
    }

    public static void callNotifySubscribeStatus(GameCircleDetailFragment fragment, boolean isFollow) {
        fragment.notifySubscribeStatus(isFollow);
    }

    public static void callQuitCircle(GameCircleDetailFragment fragment) {
        fragment.quitCircle2();
    }

    public static void callRefreshCurrentTab(GameCircleDetailFragment fragment) {
        fragment.refreshCurrentTab();
    }

    public static void callRefreshRecruitTab(GameCircleDetailFragment fragment, int index) {
        fragment.refreshRecruitTab(index);
    }

    public static void callStopRefreshing(GameCircleDetailFragment fragment) {
        fragment.stopRefreshing();
    }

    public static void callUpdateBanner(GameCircleDetailFragment fragment, TabLayout.Tab tab) {
        fragment.updateBanner(tab);
    }

    public static void callUpdateBannerForCurrentTab(GameCircleDetailFragment fragment) {
        fragment.updateBannerForCurrentTab();
    }

    public static void callUpdateTypeAndWelfare(GameCircleDetailFragment fragment, int type, boolean hasWelfare) {
        fragment.updateTypeAndWelfare(type, hasWelfare);
    }

    public static void callCheckNetworkAndDownload(GameCircleDetailFragment fragment, int gameId, boolean isForSwitchServer) {
        fragment.checkNetworkAndDownload(gameId, isForSwitchServer);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SubscribeStatusListener) {
            subscribeListener = (SubscribeStatusListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the type, welfare flag and game id loaded here
        // decide the first tab set that initViews builds.
        loadArguments(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The offset listener is attached only while resumed and is removed again in onPause.
        appBarLayout.addOnOffsetChangedListener(this);
        header.bindView();
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
        // Clears any running refresh indicator when the fragment leaves the foreground.
        refreshLayout.stopRefreshing();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, downloadListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private boolean isCurrentGame(int gameId) {
        return this.gameId == gameId;
    }

    private void loadArguments(Bundle arguments) {
        userFrom = arguments.getInt("user_from");
        circleId = arguments.getInt("circle_id");
        // The cached detail info may be null; updateCircleState then falls back to the sync info.
        circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        updateCircleState();
    }
    
    /**
     * Writes only fields and touches no view, so it can run from onCreate before any view exists.
     * On the sync fallback, hasWelfare keeps its current value. If neither info exists, all three
     * fields keep their previous values.
     */
    public void updateCircleState() {
        if (circleInfo!=null) {
            circleType = circleInfo.type;
            hasWelfare = circleInfo.hasWelfare;
            if (circleInfo.gameInfo!=null) {
                gameId = circleInfo.gameInfo.gameId;
            }
        } else {
            CircleInfo syncCircleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
            if (syncCircleInfo!=null) {
                circleType = syncCircleInfo.type;
               if (syncCircleInfo.gameInfo!=null) {
                   gameId = syncCircleInfo.gameInfo.gameId;
               }
            }
        }
    }

    /**
     * Unlike updateCircleState, this goes through updateTypeAndWelfare, so the tabs are rebuilt
     * when the type or welfare flag changes. Views must already exist. Without detail info, the
     * sync info's type is used and the welfare flag resets to true.
     */
    public void refreshCircleState() {
        if (circleInfo!=null) {
            if (circleInfo!=null) {
                updateTypeAndWelfare(circleInfo.type, circleInfo.hasWelfare);
                if (circleInfo.gameInfo!=null) {
                    gameId = circleInfo.gameInfo.gameId;
                }
            }
        } else {
            CircleInfo syncCircleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
            if (syncCircleInfo!=null) {
                updateTypeAndWelfare(syncCircleInfo.type, true);
                if (syncCircleInfo.gameInfo!=null) {
                    gameId = syncCircleInfo.gameInfo.gameId;
                }
            }
        }
    }

    /**
     * Null info is ignored. circleInfo is assigned before updateTypeAndWelfare because a tab
     * rebuild calls updateBanner, which reads circleInfo for the announcement check and for
     * isFollowing. The announcement listener is only ever told true here.
     */
    public void applyCircleInfo(CircleInfo info) {
        if (info != null) {
            circleInfo = info;
            header.setCircleInfo(circleInfo);
            updateServerList(info);
            updateTypeAndWelfare(info.type, info.hasWelfare);
            updateBannerForCurrentTab();
            notifySubscribeStatus(circleInfo.isFollow());
            if(circleInfo.is_Anncouncement_Circle()){
                notifyAnnouncementStatus(true);
            }
        }
    }

    /**
     * Rebuilds the tabs only on a change. For example, moving from type 1 with welfare to type 1
     * without it makes setupTabs drop the Welfare page, leaving four. Unchanged values keep the
     * current adapter and its page fragments.
     */
    private void updateTypeAndWelfare(int type, boolean hasWelfare) {
        if ((circleType != type) || (this.hasWelfare != hasWelfare)) {
            circleType = type;
            this.hasWelfare = hasWelfare;
            setupTabs(circleType, this.hasWelfare);
        }
    }

    private void updateServerList(CircleInfo info) {
        // A missing game or an empty server list leaves the popup's current servers as they were.
        if (info!=null && info.gameInfo!=null && info.gameInfo.serverInfoList.size()>0) {
            serverList.setServers(info.gameInfo.serverInfoList);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initHeader must run before bindHeaderListeners, which uses header. initBannerViews must
        // run before initViews, whose setupTabs calls updateBanner on those views.
        View view = inflater.inflate(R.layout.fragment_circle_detail, container, false);
        initHeader(view);
        initBannerViews(view);
        initViews(view);
        bindHeaderListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches fresh detail info once the host activity exists; the callback keeps a reference
        // to this fragment.
        requestCircleDetail(circleId);
    }

    /**
     * On a new circle id, the cached info and derived state, possibly including a tab rebuild, are
     * refreshed before the header is updated. Fresh detail info is requested whether or not the id
     * changed, and refreshFragments passes the current id, game id and source to the adapter's
     * pages.
     */
    public void reloadCircle(int circleId, int userFrom) {
        if (this.circleId!=circleId) {
            this.circleId = circleId;
            circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
            refreshCircleState();
            header.setCircleInfo(circleInfo);
        }
        requestCircleDetail(circleId);
        this.userFrom = userFrom;
        pagerAdapter.refreshFragments(circleId,gameId,userFrom);
    }

    private void initHeader(View view) {
        LinearLayout headerContainer = (LinearLayout) view.findViewById(R.id.header_container);
        // circleInfo may still be null here if the cache had no detail info.
        header = new CircleItem(getActivity(), circleInfo);
        headerContainer.addView(header.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        serverList = new ServerListPopup(getActivity(), false);
        updateServerList(circleInfo);
    }

    private void initBannerViews(View view) {
        bannerView = view.findViewById(R.id.ll_banner_bottom);
        bannerIcon = (ImageView) view.findViewById(R.id.iv_banner_icon);
        bannerText = (TextView) view.findViewById(R.id.tv_banner_text);
    }

    private void initViews(View view) {
        refreshLayout = (CircleDetailSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.circle_refresh_progress));
        appBarLayout = (AppBarLayout) view.findViewById(R.id.blur_appbar);
        tabLayout = (TabLayout) view.findViewById(R.id.menu_container);
        viewPager = (ViewPager) view.findViewById(R.id.p_viewpager);

        tabLayout.setTabTextColors(getResources().getColor(R.color.circle_tab_text_normal), getResources().getColor(R.color.text_accent_orange));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.circle_tab_indicator));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.circle_tab_indicator_height));
        
        // Builds the first tab set from the state loaded in onCreate.
        setupTabs(circleType, hasWelfare);
    }
    
    /**
     * Each call makes a new adapter that replaces the old one. Type 1 gives Dynamic, Recruit, Hot,
     * optional Welfare and Interest group: four fixed tabs, or five scrollable ones with Welfare.
     * Any other type gives Dynamic and Hot as fixed tabs. Page positions here are relied on by
     * refreshHotTab and updateTopicQuery.
     */
    private void setupTabs(int type, boolean hasWelfare) {
        pagerAdapter = new GameCircleDetailPagerAdapter(getChildFragmentManager());
        
        if (type == 1) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            pagerAdapter.addFragment(DynamicTopicFragment.newInstance(circleId, userFrom), getString(R.string.game_circle_tab_dynamic));
            pagerAdapter.addFragment(RecruitTopicFragment.newInstance(circleId, gameId), getString(R.string.game_circle_tab_recruit));
            pagerAdapter.addFragment(HotTopicFragment.newInstance(circleId, userFrom), getString(R.string.game_circle_tab_hot));
            if (hasWelfare) {
                pagerAdapter.addFragment(WelfareTopicFragment.newInstance(circleId, gameId), getString(R.string.game_circle_tab_welfare));
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            pagerAdapter.addFragment(InterestGroupFragment.newInstance(circleId, gameId), getString(R.string.game_circle_tab_interest_group));
        } else {
            pagerAdapter.addFragment(DynamicTopicFragment.newInstance(circleId, userFrom), getString(R.string.game_circle_tab_dynamic));
            pagerAdapter.addFragment(HotTopicFragment.newInstance(circleId, userFrom), getString(R.string.game_circle_tab_hot));
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        
        pagerAdapter.setHeaderListener(this);
        pagerAdapter.setTabListener(this);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so no page is destroyed when it scrolls off
        // screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // Binds the tab listener to the new tab set and shows the banner for the page the pager is
        // on.
        bindTabListener();
        updateBanner(tabLayout.getTabAt(viewPager.getCurrentItem()));
    }

    /**
     * Picks the banner by matching the tab title against string resources, not by position.
     * Announcement circles hide it with INVISIBLE, which keeps its space; other tabs without a
     * banner use GONE. The Dynamic banner to publish appears only for followers, while the Recruit
     * banner always shows and its click listener gets the tab.
     */
    private void updateBanner(TabLayout.Tab tab) {

        if( circleInfo != null && circleInfo.is_Anncouncement_Circle()) {
            bannerView.setVisibility(View.INVISIBLE);
        }else {
            String tabTitle = tab.getText().toString();
            if (tabTitle.equals(getString(R.string.game_circle_tab_dynamic))) {
                if (isFollowing()) {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle_banner_publish));
                    bannerText.setText(getString(R.string.game_circle_dynamic_publish_banner));
                    bannerView.setBackgroundColor(getResources().getColor(R.color.circle_banner_dynamic_bg));
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.setOnClickListener(new CirclePublishClickListener(this));
                } else {
                    bannerView.setVisibility(View.GONE);
                }

            } else if (tabTitle.equals(getString(R.string.game_circle_tab_recruit))) {
                bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle_banner_recruit));
                bannerText.setText(getString(R.string.recruit_banner_tip));
                bannerView.setBackgroundColor(getResources().getColor(R.color.circle_banner_recruit_bg));
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setOnClickListener(new CircleTabSelectClickListener(this, tab));
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only while page 0 is current; any other page keeps its banner until the next tab
     * change.
     */
    private void updateBannerForCurrentTab() {
        int curTab = viewPager.getCurrentItem();
        if (curTab == 0) {
            updateBanner(tabLayout.getTabAt(curTab));
        }
    }

    private void bindHeaderListeners() {
        header.setClickListener(new CircleInputClickListener(this));
        header.setActionCallback(new GameDownloadActionListener2(this));
    }

    private void bindTabListener() {
        tabLayout.setOnTabSelectedListener( new CircleTabPageListener(this));
    }

    /**
     * The index is an adapter page position; a missing page or one that is not a
     * RecruitTopicFragment is ignored.
     */
    private void refreshRecruitTab(int index) {
        GameCircleDetailTabBaseFragment fragment = pagerAdapter.getFragment(index);
        if (fragment != null && (fragment instanceof RecruitTopicFragment)) {
            ((RecruitTopicFragment)fragment).onRecruitClicked();
        }
    }

    private void stopRefreshing() {
        refreshLayout.stopRefreshing();
    }

    private void startRefreshing() {
        refreshLayout.startRefreshing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Limits the swipe gesture to the pager child; a pull goes to a CircleRefreshListener
        // rather than to this class's onRefresh.
        refreshLayout.setSwipeableChildren(R.id.p_viewpager);
        refreshLayout.setOnRefreshListener(new CircleRefreshListener(this));
    }

    /**
     * An index at or past the page count is ignored, for example index 4 in the two-tab layout.
     */
    public void selectTab(int index) {
        if (index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Tab pages report through OnRefreshListener; this only shows the refresh indicator.
     */
    @Override
    public void onRefresh() {
        startRefreshing();
    }



    /**
     * The Welfare page loads without showing the indicator, every other page shows it. If the
     * adapter has no fragment at the current position, nothing happens.
     */
    private void refreshCurrentTab() {
        int pageIndex = viewPager.getCurrentItem();
        GameCircleDetailTabBaseFragment fragment = pagerAdapter.getFragment(pageIndex);
        if ((fragment != null) && !(fragment instanceof WelfareTopicFragment)) {
            startRefreshing();
        }

        if(fragment!=null) {
            fragment.loadContent();
        }
    }

    /**
     * Skips the reload while a refresh is already showing, so pulls and repeat triggers do not
     * stack loads.
     */
    public void refreshIfIdle() {
        if (!refreshLayout.isRefreshing()) {
            refreshCurrentTab();
        }
    }

    /**
     * Tab pages signal the end of a load through OnLoadMoreListener. The isAdded guard skips the
     * view call once the fragment is detached.
     */
    @Override
    public void onLoadMore() {
        if (isAdded()) {
            stopRefreshing();
        }
    }

    /**
     * A follower gets a confirmation dialog before leaving, while a non-follower joins at once.
     * Without loaded info the tap is only logged.
     */
    public void onFollowClick() {
        if (circleInfo != null) {
            if (circleInfo.isFollow()) {
                showFollowDialog();
            } else {
                joinCircle2();
            }
        } else {
            Log.i(logTag, "on flow game circle click but circleInfo is null");
        }
    }
    
    private void notifySubscribeStatus(boolean isFollow) {
        if (subscribeListener != null) {
            subscribeListener.onSubscribeStatusChange(isFollow);
        }
    }
    
    
    private void notifyAnnouncementStatus(boolean subscribed){
        if(subscribeListener!=null){
            subscribeListener.onSubscribeAnnouncementCircleStatus(subscribed);
        }
    }

    /**
     * joinCircle takes a list, so the single circle id is wrapped in a one-element list.
     */
    private void joinCircle2() {
        startRefreshing();
        List<Integer> circleIdList = new ArrayList<Integer>();
        circleIdList.add(circleId);
        ManagerProxy.getManager(CircleService.class).joinCircle(circleIdList, new CircleDetailRefreshCallback(this, this));
    }
    
    public AlertDialogFragment followDialog;
    
    /**
     * Any earlier dialog is dismissed first so only one is shown. The positive button keeps the
     * follow and just dismisses. The negative "continue" button goes to DetailCloseClickListener.
     */
    private void createFollowDialog() {
        if (followDialog != null) followDialog.dismiss();
        followDialog = AlertDialogFragment.createWithFlags(getString(R.string.dialog_title_confirm),getString(R.string.game_circle_unfollow_confirm),true, true);
        followDialog.setNegativeOverride(getString(R.string.dialog_continue));
        followDialog.setPositiveOverride(getString(R.string.game_circle_unfollow_keep));
        followDialog.setPositiveClickListener(new DialogDismissClickListener(this));
        followDialog.setNegativeClickListener(new DetailCloseClickListener(this));
    }

    private void showFollowDialog() {
        createFollowDialog();
        followDialog.show(getFragmentManager(), null);
    }

    /**
     * Reads circleInfo.id; the only shown path here starts from onFollowClick, which has already
     * checked circleInfo for null.
     */
    private void quitCircle2() {
        startRefreshing();
        ManagerProxy.getManager(CircleService.class).quitCircle(circleInfo.id, new CircleDetailLoadCallback(this, this));
    }

    protected void requestCircleDetail(int circleId) {
        ManagerProxy.getManager(CircleService.class).requestCircleDetailInfo(circleId, new CircleInfoSyncCallback(this, this));
    }


    public void refreshHotTab() {
        // Index 1 is the Recruit tab of a type-1 circle, which GameCircleDetailActivity reloads
        // after a recruit post (request 3).
        if(circleType==1) {
            GameCircleDetailTabBaseFragment fragment = pagerAdapter.getFragment(1);
            if (fragment != null) {
                fragment.loadContent();
            }
        }
    }
    public void updateTopicQuery(int userFrom,int order){
        // Hot sits at position 2 for type 1 and at position 1 otherwise, matching the order in
        // setupTabs. The instanceof checks also skip null or mismatched pages.
        int hotIndex = circleType == 1 ? 2 : 1;
        GameCircleDetailTabBaseFragment fragment = pagerAdapter.getFragment(0);
        if(fragment instanceof DynamicTopicFragment){
            DynamicTopicFragment dyFragment = (DynamicTopicFragment)fragment;
            dyFragment.onTopicDeleted(userFrom, order);
        }
        fragment = pagerAdapter.getFragment(hotIndex);
        if(fragment instanceof HotTopicFragment){
            HotTopicFragment hotFragment = (HotTopicFragment)fragment;
            hotFragment.onTopicDeleted(userFrom,order);
        }
    }

    public void updateDynamicTopic(int userFrom) {
        GameCircleDetailTabBaseFragment fragment = pagerAdapter.getFragment(0);
        if(fragment instanceof DynamicTopicFragment){
            ((DynamicTopicFragment) fragment).onTopicSent(userFrom);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull to refresh works only while the app bar is fully expanded at offset 0; any collapse
        // disables it.
        if (verticalOffset == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }


    public AlertDialogFragment downloadDialog;

    /**
     * No network shows a toast and Wi-Fi downloads right away. Any other network type opens a
     * dialog, whose continue button gets the same game id and switch-server flag.
     */
    private void checkNetworkAndDownload(int gameId, boolean isForSwitchServer) {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (networkType == NetworkType.UNAVAILABLE) {
            UiHelper.showToastMessage(getActivity(), getString(R.string.network_unavailable_tip));
        } else if (networkType == NetworkType.WIFI) {
            downloadGame4(gameId, isForSwitchServer);
        } else {
            showDownloadDialog(gameId, isForSwitchServer);
        }
    }

    private void showDownloadDialog(int gameId, boolean isForSwitchServer) {
        if (downloadDialog != null) downloadDialog.dismiss();
        downloadDialog = AlertDialogFragment.createWithTitle(getActivity().getString(R.string.download_not_wifi_confirm));
        downloadDialog.setNegativeOverride(getString(R.string.cancel));
        downloadDialog.setPositiveOverride(getString(R.string.dialog_continue));
        downloadDialog.setPositiveClickListener(new DetailDialogOptionClickListener(this,gameId,isForSwitchServer));
        downloadDialog.setNegativeClickListener(new DetailDialogCancelClickListener(this));
        // Shown on the activity's support fragment manager, while the follow dialog uses
        // getFragmentManager.
        downloadDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void downloadGame4(final int gameId, final boolean isForSwitchServer) {
        // The header switches to its loading state before the request, and the download is
        // reported to statistics after it is made.
        header.setDownloadStatus(ActionState.LOADING.value);
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, 1, new CircleFollowCallback(this,this,isForSwitchServer));
        StatisticReporter.reportEvent(getActivity(), "circle_detail_download", String.valueOf(gameId));
    }

    /**
     * With no info loaded, the user counts as not following.
     */
    private boolean isFollowing() {
        return (circleInfo != null ? circleInfo.isFollow() : false);
    }

}
