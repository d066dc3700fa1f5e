/*
 * Shows one circle's hot topics in a HotTopicFragment placed in R.id.fragment_container, under an
 * expandable title bar restyled in initTitleBar. The circle id comes from the circle_id extra. It
 * is read on create and read again in onNewIntent after setIntent. Resume and pause bracket paired
 * statistic events labelled by the cached circle name or the id. A successful result for request
 * code 0 is passed on as a sent topic, but only when the container holds a
 * GameCircleTopicListFragment.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.hot.HotTopicFragment;
import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import unnamed.ManagerProxy;
import unnamed.CircleService;
import unnamed.ActivityService;
import unnamed.AppBehavior;
import unnamed.StatisticReporter;

public class GameCircleHotInfoFlowActivity extends ExpandTitleActivity {

    private int circleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);
        // Entry is reported and circleId read before the fragment is built, since newInstance
        // takes circleId.
        ManagerProxy.getManager(ActivityService.class).reportAppBehavior(AppBehavior.ENTER_CIRCLE, null);
        initData();
        // fromPage is read only here for the first fragment; onNewIntent does not read it again.
        int fromPage = getIntent().getIntExtra("com.rennonix.ga.client.util.intent.extra.frompage", 0);
        setContentView(R.layout.activity_game_circle_info_flow);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, HotTopicFragment.newInstance(circleId, fromPage)).commit();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getTitleBar().getContentView().findViewById(R.id.divider).setBackgroundResource(R.string.game_circle_hot_title_divider);
        // The title content background is set to the title_text_dark color after the base title
        // bar has been built.
        getTitleBar().getContentView().setBackgroundColor(getResources().getColor(R.color.title_text_dark));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        updateFragment();
    }

    private void initData() {
        handleIntentData();
    }

    private void handleIntentData() {
        // A missing extra gives circle id 0.
        circleId = getIntent().getIntExtra("circle_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticReporter.startEvent(GameCircleHotInfoFlowActivity.this, "game_circle_use", getClass().getSimpleName());
        // The label is the cached circle name, or the id as text when no info is cached. onPause
        // rebuilds the same label to end the event.
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        StatisticReporter.startEvent(GameCircleHotInfoFlowActivity.this, "game_circle_use_time",
                circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticReporter.endEvent(GameCircleHotInfoFlowActivity.this, "game_circle_use", getClass().getSimpleName());
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        StatisticReporter.endEvent(GameCircleHotInfoFlowActivity.this, "game_circle_use_time",
                circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }

    private Activity getActivity() {
        return GameCircleHotInfoFlowActivity.this;
    }

    private GameCircleTopicListFragment getGameCircleInfoFlowFragment() {
        // Returns null unless the container holds a GameCircleTopicListFragment, so
        // updateForSendResult then does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof GameCircleTopicListFragment) {
            return (GameCircleTopicListFragment)fragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK with request code 0 is handled; super is called in every case.
            if (requestCode == 0) {
                int topicId = data.getIntExtra("topic_id", 0);
                updateForSendResult(topicId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateForSendResult(int topicId) {
        GameCircleTopicListFragment gameCircleInfoFlowFragment = getGameCircleInfoFlowFragment();
        if (gameCircleInfoFlowFragment != null) {
            // onTopicSent ignores topic id 0 and otherwise starts a reload.
            gameCircleInfoFlowFragment.onTopicSent(topicId);
        }
    }

    private void updateFragment() {
        GameCircleTopicListFragment gameCircleDetailFragment = getGameCircleInfoFlowFragment();
        if (gameCircleDetailFragment != null) {
        }
    }
}
