/*
 * Hosts a GameCircleDetailFragment for one circle and drives it from a custom title bar. The title
 * bar has a back icon, a refresh icon and, unless the circle is an announcement circle, a follow
 * text item. init() reads the circle id, back-to-home flag and source page from the launching
 * Intent. It runs once from onFragmentCreate and again on each onNewIntent, which then reloads the
 * existing fragment in place. Title clicks, activity results and tab requests are all forwarded to
 * the fragment in R.id.base_main_container and are dropped when no such fragment is there. The
 * fragment reports follow changes back through SubscribeStatusListener, which keeps the cached
 * followed flag and the title item in step.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.client.widget.base.TitleBarView;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import unnamed.SubscribeStatusListener;
import unnamed.BackActionHandler;
import unnamed.NavigationUtil;
import unnamed.TitleMode;
import unnamed.TitleConfigBuilder;
import unnamed.IconPosition;
import unnamed.ContentType;
import unnamed.ManagerProxy;
import unnamed.DiscoveryService;
import unnamed.CircleService;
import unnamed.ActivityService;
import unnamed.AppBehavior;
import unnamed.StatisticReporter;

public class GameCircleDetailActivity extends BaseTitleActivity implements SubscribeStatusListener {

    /**
     * Keys that identify title bar items: index 0 is the follow text item and index 1 is the
     * refresh icon. onTitleViewClick, updateArea and setAreaVisibility all match on these same
     * strings, so a key must be changed everywhere at once.
     */
    private static final String[] rightActionKeys = {"RIGHT_ACTION_FOLLOW", "RIGHT_ACTION_REFRESH"};
    /**
     * Defaults to true both here and when the Intent lacks the extra, so back goes home unless the
     * caller passes back_to_home=false.
     */
    private boolean backToHome = true;
    private int circleId;
    /**
     * Tab index taken from the tab_position extra; it is applied once per extra because
     * checkCurrentItem removes the extra after reading it.
     */
    private int tabPosition = 0;
    /**
     * Cached follow state that drives the follow item's text and color. It is set only by init()
     * from the cached circle info and by onSubscribeStatusChange.
     */
    private boolean followed;
    private int fromPage;

    @Override
    protected Fragment onFragmentCreate() {
        // init() must run before newInstance, because it fills circleId and fromPage from the
        // Intent; called the other way round, the fragment would get the zero field defaults.
        ManagerProxy.getManager(ActivityService.class).reportAppBehavior(AppBehavior.ENTER_CIRCLE, null);
        init();
        return GameCircleDetailFragment.newInstance(circleId, fromPage);
    }

    @Override
    public void initTitleBar(TitleBarView titleBarView) {
        // The back icon is registered under LEFT_FIRST_ICON, the key that onTitleViewClick checks
        // to trigger onBackPressed.
        titleBarView.setMode(TitleMode.MODE_CUSTOM);
        titleBarView.setTitleText(getString(R.string.game_circle_title));
        titleBarView.addItem(ContentType.ICON, new TitleConfigBuilder().
                setRightIcon(R.drawable.ic_title_back).
                setShowBack(true).
                setClickListener(this).
                setTitle("LEFT_FIRST_ICON").
                build(), IconPosition.LEFT);

        titleBarView.addItem(ContentType.ICON, new TitleConfigBuilder().
                setTitle(rightActionKeys[1]).
                setShowBack(true).
                setRightIcon(R.drawable.ic_title_refresh).
                setClickListener(GameCircleDetailActivity.this).
                build(), IconPosition.RIGHT);
        // The follow item is added only for non-announcement circles, and its text and color
        // reflect followed at the moment this runs. Later updates and visibility changes find it
        // by rightActionKeys[0].
        if (!isAnnouncementCircleStatus()) {
            titleBarView.addItem(ContentType.TEXT, new TitleConfigBuilder().
                    setTitle(rightActionKeys[0]).
                    setShowBack(true).
                    setSubtitle(getFollowStatusText(followed)).
                    setLeftIcon(getFollowStatusColor(followed)).
                    setClickListener(this).
                    build(), IconPosition.RIGHT);
        }
        titleBarView.setBottomDividerBackground(R.color.circle_title_divider);
    }

    private boolean isAnnouncementCircleStatus() {
        // Prefers the detail info and falls back to the synced info. If both are null, the circle
        // counts as non-announcement, so the follow item is shown.
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        if (circleInfo == null) {
            circleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
        }
        return circleInfo != null ? circleInfo.is_Anncouncement_Circle : false;
    }

    @Override
    public void onTitleViewClick(String title) {
        // Dispatches on the title string each item was built with: follow first, then refresh,
        // then the back icon key.
        if (rightActionKeys[0].equals(title)) {
            onSubscribeClick();
        } else if (rightActionKeys[1].equals(title)) {
            refreshOnclick();
        }else if (title.equals("LEFT_FIRST_ICON")) {
            onBackPressed();
        }
    }

    @Override
    public void onSubscribeStatusChange(boolean status) {
        // Rewrites the title item only when the state really changes. For example, followed false
        // and status true switches to the followed string and color; a repeated true does nothing.
        if (followed != status) {
            followed = status;
            getTitleBar().updateArea(rightActionKeys[0], new TitleConfigBuilder().
                    setSubtitle(getFollowStatusText(status)).
                    setLeftIcon(getFollowStatusColor(status)).
                    build());
        }
    }

    @Override
    public void onSubscribeAnnouncementCircleStatus(boolean status) {
         // The follow item is hidden while the circle is an announcement circle and shown again
         // otherwise.
         if (status) {
             getTitleBar().setAreaVisibility(rightActionKeys[0], View.GONE);
         } else {
             getTitleBar().setAreaVisibility(rightActionKeys[0], View.VISIBLE);
         }
    }

    private String getFollowStatusText(boolean curStatus) {
        // Chooses the already-followed label or the follow-action label; getFollowStatusColor
        // below picks the matching color.
        return curStatus ? getString(R.string.game_circle_followed) : getString(R.string.game_circle_follow_action);
    }

    private int getFollowStatusColor(boolean curStatus) {
        return curStatus ? R.color.circle_followed_text :
                R.color.text_accent_orange;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent must come before init() so that handleIntentData reads the new extras. The
        // follow item is then redrawn from the new followed value, and the fragment is reloaded
        // with the new circleId and fromPage.
        setIntent(intent);
        init();
        getTitleBar().updateArea(rightActionKeys[0], new TitleConfigBuilder().
                setSubtitle(getFollowStatusText(followed)).
                setLeftIcon(getFollowStatusColor(followed)).
                build());
        updateFragment();
    }

    private void init() {
        handleIntentData();
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        // The statistic label falls back to the numeric id: circle 42 with no cached name reports
        // "42". followed is updated only when a named info exists; otherwise it keeps its earlier
        // value.
        String circleName = String.valueOf(circleId);
        if (circleInfo != null && !TextUtils.isEmpty(circleInfo.name)) {
            circleName = circleInfo.name;
            followed = circleInfo.isFollow();
        }
        StatisticReporter.reportEvent(GameCircleDetailActivity.this, "game_circle_page_view", circleName);
    }

    private void handleIntentData() {
        // Missing extras give true, 0 and 0.
        backToHome = getIntent().getBooleanExtra("back_to_home", true);
        circleId = getIntent().getIntExtra("circle_id", 0);
        fromPage = getIntent().getIntExtra("com.rennonix.ga.client.util.intent.extra.frompage", 0);
    }

    private void checkCurrentItem(Intent intent) {
        // The extra is removed after use so that later resumes with the same Intent do not select
        // the tab again.
        if (intent != null && intent.hasExtra("tab_position")) {
            tabPosition = intent.getIntExtra("tab_position", 0);
            intent.removeExtra("tab_position");
            setGameCircleTab(tabPosition);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        checkCurrentItem(getIntent());

        // Starts two timed events that onPause ends with the same keys. The circle label is looked
        // up again there, so both ends match only while the cached circle info is unchanged.
        StatisticReporter.startEvent(this, "game_circle_use", getClass().getSimpleName());
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        StatisticReporter.startEvent(this, "game_circle_use_time",
                circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticReporter.endEvent(this, "game_circle_use", getClass().getSimpleName());
        // The circle is marked read every time the activity pauses, not only when it finishes.
        ManagerProxy.getManager(DiscoveryService.class).markCircleReadById(circleId);
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        StatisticReporter.endEvent(this, "game_circle_use_time",
                circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }


    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    private Activity getActivity() {
        return GameCircleDetailActivity.this;
    }

    private GameCircleDetailFragment getGameCircleDetailFragment() {
        // Returns null when the container is empty or holds another fragment type. Every
        // forwarding helper below then does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.base_main_container);
        if (fragment instanceof GameCircleDetailFragment) {
            return (GameCircleDetailFragment)fragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request code 3 refreshes the hot tab. Otherwise, action_id 16
        // in the data forwards a delete with the returned ids, and failing that, request code 0
        // forwards a sent topic id. super is called in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                updateRecruitResult();
            } else {
                if (data.getIntExtra("action_id", 0) == 16) {
                    int topic_id = data.getIntExtra("topic_id", 0);
                    // This local circleId shadows the field: it is the id returned in the result
                    // data, not this activity's circle.
                    int circleId = data.getIntExtra("circle_id", 0);
                    updateForDeleteResult(circleId, topic_id);
                } else {
                    if (requestCode == 0) {
                        int topicId = data.getIntExtra("topic_id", 0);
                        updateForSendResult(topicId);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateRecruitResult() {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.refreshHotTab();
        }
    }

    private void updateForDeleteResult(int circleId, int topicId) {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.updateTopicQuery(circleId, topicId);
        }
    }

    private void updateForSendResult(int topicId) {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.updateDynamicTopic(topicId);
        }
    }

    private void onSubscribeClick() {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.onFollowClick();
        }
    }

    private void refreshOnclick() {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.refreshIfIdle();
        }
    }

    private void updateFragment() {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.reloadCircle(circleId, fromPage);
        }
    }

    public void setGameCircleTab(int index) {
        GameCircleDetailFragment gameCircleDetailFragment = getGameCircleDetailFragment();
        if (gameCircleDetailFragment != null) {
            gameCircleDetailFragment.selectTab(index);
        }
    }

    @Override
    public void onBackPressed() {
        // Home is started first whenever backToHome is set, even if BackActionHandler then
        // consumes the back press. The default back handling runs only when the handler does not
        // consume it.
        if (backToHome) {
            NavigationUtil.startHomeActivityWithStatus(GameCircleDetailActivity.this, 1);
        }
        if (BackActionHandler.handleBackTarget(this)) {
            return;
        }
        super.onBackPressed();
    }
}
