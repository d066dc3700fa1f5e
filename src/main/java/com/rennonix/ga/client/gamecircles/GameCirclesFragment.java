/*
 * Builds the game-circles tab from several sections: circle notifications, a new-game notice, an
 * empty-notice text, a mall entry, an operation game module and an activity news banner, plus a
 * child ActivityBannerFragment. Views are bound in onCreateView, the two section helpers are built
 * in onCreateView and onViewCreated, and the discovery and string-table services are fetched in
 * onActivityCreated. All of this happens before onResume refreshes every section in turn. Circle
 * details are read from CircleService's cache and, on a miss, requested asynchronously with a
 * CircleInfoCallback tagged by section type. Event listeners are built with this fragment and call
 * its private update methods through the static accessors.
 */
package com.rennonix.ga.client.gamecircles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.service.config.stringtable.IStringTableEvent;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;
import com.rennonix.ga.service.mutualbiz.ITTMallEvent;

import unnamed.DiscoverActivityBanner;
import unnamed.TTMallClickListener;
import unnamed.OperationGameUpdater;
import unnamed.DiscoverActivityUpdater;
import unnamed.TTMallInfoUpdater;
import unnamed.StringTableUpdater;
import unnamed.GameCircleNewMessageListener;
import unnamed.DiscoveryReadPointListener;
import unnamed.CircleInfoCallback;
import unnamed.GameCirclesTabClickListener;
import unnamed.OperationGameModule;
import unnamed.ManagerProxy;
import unnamed.TableComponentProvider;
import unnamed.DiscoveryService;
import unnamed.CircleService;
import unnamed.ImageLoader2;
import unnamed.ActivityService;

@Deprecated
public class GameCirclesFragment extends BaseFragment {

    public GameCirclesFragment() {
    }

    /**
     * Fetched in onActivityCreated; supplies the notification type, the newest circle ids, the
     * new-game flag and the new-game id.
     */
    DiscoveryService notifyService;

    /**
     * Fetched in onActivityCreated; looks up display strings by description key for the empty
     * notices.
     */
    TableComponentProvider stringTableService;

    private View topicContainer;

    private RoundedImageView topicIcon;

    private View activityContainer;

    private TextView unreadBadge;

    private RoundedImageView activityIcon;

    /**
     * Built in onCreateView and refreshed on every resume.
     */
    public OperationGameModule recommendSection;

    private View recommendContainer;

    private TextView emptyNoticeText;

    private View newGameContainer;
    private RoundedImageView newGameIcon;
    private TextView newGameName;
    private TextView newGameEmptyText;

    TextView ttMallTitleView;
    TextView ttMallSubTitleView;
    private View ttMallContainer;

    /**
     * Each listener holds this fragment and is registered in addEvents.
     */
    private ITTMallEvent ttMallListener = new TTMallInfoUpdater(this);
    private IStringTableEvent stringTableListener = new StringTableUpdater(this);
    private IGameCircleEvent.IGameCircleNewMessage newMessageListener = new GameCircleNewMessageListener(this);
    private IDiscoveryNotificationEvent discoveryListener = new DiscoveryReadPointListener(this);

    /**
     * Built in onViewCreated from the created view and refreshed on every resume.
     */
    public DiscoverActivityBanner newsSection;

    // Accessors used by the listener classes
    public static void loadTTMallEntry(GameCirclesFragment fragment) {
        fragment.loadTTMallEntry();
    }

    public static void showTopicCircle(GameCirclesFragment fragment, CircleInfo circleInfo) {
        fragment.showTopicCircle(circleInfo);
    }

    public static void showEmptyNotice(GameCirclesFragment fragment) {
        fragment.showEmptyNotice();
    }

    public static void showActivityCircle(GameCirclesFragment fragment, CircleInfo circleInfo) {
        fragment.showActivityCircle(circleInfo);
    }

    public static void refreshNewGame(GameCirclesFragment fragment) {
        fragment.refreshNewGame();
    }

    public static void showNewGame(GameCirclesFragment fragment, CircleInfo circleInfo) {
        fragment.showNewGame(circleInfo);
    }

    public static void refreshNotifications(GameCirclesFragment fragment) {
        fragment.refreshNotifications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gamecircles_tab_fragment, container, false);
        // The three section views share one click listener instance.
        rootView.findViewById(R.id.game_news_section).setOnClickListener(clickListener);
        rootView.findViewById(R.id.activity_section).setOnClickListener(clickListener);
        rootView.findViewById(R.id.topic_section).setOnClickListener(clickListener);
        topicContainer = rootView.findViewById(R.id.topic_container);
        topicIcon = (RoundedImageView) rootView.findViewById(R.id.topic_icon);
        activityContainer = rootView.findViewById(R.id.activity_container);
        unreadBadge = (TextView) rootView.findViewById(R.id.unread_count);
        activityIcon = (RoundedImageView) rootView.findViewById(R.id.activity_icon);
        recommendContainer = rootView.findViewById(R.id.recommend_container);
        emptyNoticeText = (TextView) rootView.findViewById(R.id.notification_empty_view);
        newGameContainer = rootView.findViewById(R.id.new_game_notification);
        newGameIcon = (RoundedImageView) rootView.findViewById(R.id.new_game_icon);
        newGameName = (TextView) rootView.findViewById(R.id.new_game_name);
        newGameEmptyText = (TextView) rootView.findViewById(R.id.new_game_empty_text);

        // The child banner fragment is added only on first creation. After a restore the child
        // fragment manager brings back the existing child, and adding it again would stack a
        // second banner.
        if (savedInstanceState == null) {
            showEmptyNoticeOrBanner();
        }
        ttMallContainer = rootView.findViewById(R.id.tt_mall_content);
        ttMallTitleView = (TextView) ttMallContainer.findViewById(R.id.tt_mall_title);
        ttMallSubTitleView = (TextView) ttMallContainer.findViewById(R.id.tt_mall_subtitle);
        // Must exist before onResume, which calls refreshGames on it.
        recommendSection = new OperationGameModule(getActivity(), rootView.findViewById(R.id.operation_game_module));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after the view exists and before onResume calls refresh on it.
        newsSection = new DiscoverActivityBanner(getActivity(), view);
    }

    /**
     * Reads the title and subtitle fresh from ActivityService on each call and installs a new
     * click listener each time, replacing the previous one.
     */
    private void loadTTMallEntry() {
        String title = ManagerProxy.getManager(ActivityService.class).getTTMallTitle();
        String subTitle = ManagerProxy.getManager(ActivityService.class).getTTMallSubTitle();

        ttMallTitleView.setText(title);
        ttMallSubTitleView.setText(subTitle);
        ttMallContainer.setOnClickListener(new TTMallClickListener(this));
    }

    private void showEmptyNoticeOrBanner() {
        // Adds a new ActivityBannerFragment into banner_section; the child sets its own view to
        // GONE when it loads zero banners.
        ActivityBannerFragment activityFragment = ActivityBannerFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.banner_section, activityFragment).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Services are fetched here, before onResume runs, so the refresh methods can use these
        // fields.
        notifyService = ManagerProxy.getManager(DiscoveryService.class);
        stringTableService = ManagerProxy.getManager(TableComponentProvider.class);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Each handler is registered with this fragment as source. The last two are created
        // inline, so no field keeps a reference to them.
        EventCenter.addHandlerWithSource(this, newMessageListener);
        EventCenter.addHandlerWithSource(this, discoveryListener);
        EventCenter.addHandlerWithSource(this, stringTableListener);
        EventCenter.addHandlerWithSource(this, ttMallListener);
        EventCenter.addHandlerWithSource(this, new OperationGameUpdater(this));
        EventCenter.addHandlerWithSource(this, new DiscoverActivityUpdater(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void showEmptyNotice() {
        String noticeTpl = stringTableService.getTableComponentByDescription("str_circle_notification_empty");
        // A missing or empty string hides the notice; any non-empty string is shown as it is.
        if (TextUtils.isEmpty(noticeTpl)) {
            emptyNoticeText.setText("");
            emptyNoticeText.setVisibility(View.GONE);
        } else {
            emptyNoticeText.setText(noticeTpl);
            emptyNoticeText.setVisibility(View.VISIBLE);
        }
    }

    private void refreshNotifications() {
        int type = notifyService.getNotifyType();
        int newestCircleId;
        // The newest circle id is chosen by type: the activity id for 2 and the topic id for any
        // other value, although only types 1 and 2 use it.
        if (type == 2) {
            newestCircleId = notifyService.getNewestCircleIdByTypeActivity();
        } else {
            newestCircleId = notifyService.getNewestCircleIdByTypeTopic();
        }
        // All four notification parts are hidden first, so only the one matching the current type
        // can become visible; an unlisted type leaves them all hidden.
        activityContainer.setVisibility(View.GONE);
        unreadBadge.setVisibility(View.GONE);
        topicContainer.setVisibility(View.GONE);
        recommendContainer.setVisibility(View.GONE);
        // 0: recommend, 1: topic, 2: activity, 4: unread messages
        switch (type) {
            case 2:
            case 1:
                // An id of zero or below means there is no circle to show, so the section stays
                // hidden.
                if (newestCircleId > 0) {
                    refreshCircle(type, newestCircleId);
                }
                break;
            case 0:
                CircleService service = ManagerProxy.getManager(CircleService.class);
                if (service.haveRecommend()) {
                    recommendContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                refreshUnreadBadge();
                break;
            default:
                break;
        }
    }

    /**
     * Checks CircleService's cache first. Type 2 with a cached circle shows the activity section
     * at once, while a cache miss sends an async request carrying the type and leaves the section
     * hidden for now.
     */
    private void refreshCircle(int circleType, int newestCircleId) {
        CircleService service = ManagerProxy.getManager(CircleService.class);
        CircleInfo circleInfo = service.getCircleDetailInfo(newestCircleId);
        if (circleInfo == null) {
            requestCircleDetail(newestCircleId, circleType);
        } else if (circleType == 2) {
            showActivityCircle(circleInfo);
        } else if (circleType == 1) {
            showTopicCircle(circleInfo);
        }
    }

    private void showTopicCircle(CircleInfo circleInfo) {
        // The container is shown even when the info is null; only the icon load is skipped.
        topicContainer.setVisibility(View.VISIBLE);
        if (circleInfo != null) {
            ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
            imageLoader.loadGameIcon(getActivity(), circleInfo.iconUrl, topicIcon);
        }
    }

    private void showActivityCircle(CircleInfo circleInfo) {
        activityContainer.setVisibility(View.VISIBLE);
        if (circleInfo != null) {
            ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
            imageLoader.loadGameIcon(getActivity(), circleInfo.iconUrl, activityIcon);
        }
    }

    private void refreshUnreadBadge() {
        // Looks the service up again instead of using the field, so this method does not depend on
        // onActivityCreated having run.
        DiscoveryService notifyService = ManagerProxy.getManager(DiscoveryService.class);
        int unreadCount = notifyService.getUnReadMessageCount();
        // A count of 3 sets the text "3"; zero or a negative count hides the badge.
        if (unreadCount > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText("" + unreadCount);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    private void refreshNewGame() {
        boolean exists = notifyService.hasNewGameUpdate();
        // Hidden up front and made visible only through showNewGame. If an update is flagged but
        // the id is not positive, nothing is shown and the empty text keeps its previous
        // visibility.
        newGameContainer.setVisibility(View.GONE);
        if (exists) {
            int id = notifyService.getNewGameId();
            if (id > 0) {
                CircleService service = ManagerProxy.getManager(CircleService.class);
                CircleInfo circleInfo = service.getCircleDetailInfo(id);
                if (circleInfo != null) {
                    showNewGame(circleInfo);
                } else {
                    // Type 3 tags this request for the new-game section, apart from the 1 and 2
                    // used by refreshCircle.
                    requestCircleDetail(id, 3);
                }
            }
        } else {
            // Shown only when no update is flagged; the string-table text is set even if it is
            // empty.
            newGameEmptyText.setVisibility(View.VISIBLE);
            String noticeTpl = stringTableService.getTableComponentByDescription("str_new_game_notification_empty");
            newGameEmptyText.setText(noticeTpl);
        }
    }

    /**
     * Needs non-null info because it reads iconUrl and name directly; shows the game and hides the
     * empty text.
     */
    private void showNewGame(CircleInfo circleInfo) {
        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader.loadGameIcon(getActivity(), circleInfo.iconUrl, newGameIcon);
        newGameName.setText(circleInfo.name);
        newGameContainer.setVisibility(View.VISIBLE);
        newGameEmptyText.setVisibility(View.GONE);
    }

    private void requestCircleDetail(int circleId, int type) {
        CircleService service = ManagerProxy.getManager(CircleService.class);
        // The fragment is passed twice along with the type, which is 1 or 2 from refreshCircle or
        // 3 from refreshNewGame.
        service.requestCircleDetailInfo(circleId, new CircleInfoCallback(this, this, type));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads all sections from their services in this order, using fields set
        // during view and activity creation.
        refreshNotifications();
        refreshNewGame();
        showEmptyNotice();
        loadTTMallEntry();
        recommendSection.refreshGames();
        newsSection.refresh();
    }

    View.OnClickListener clickListener = new GameCirclesTabClickListener(this);
}
