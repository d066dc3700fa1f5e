/*
 * Hosts the topic detail fragment and reads the circle id, topic id, request code and
 * forced-request flag from the Intent. On first launch it creates the fragment; after recreation
 * it finds the fragment by its class's simple name as tag. A back press first closes an open reply
 * panel, then offers the press to BackActionHandler. Only after both does it finish, with
 * RESULT_OK when topic info exists. onResume and onPause open and close two statistics events,
 * labelled by circle name, or by id when no info is cached.
 */
package com.rennonix.ga.client.gamecircles.detail;

import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import unnamed.BackActionHandler;
import unnamed.ManagerProxy;
import unnamed.CircleService;
import unnamed.StatisticReporter;

public class GameCircleItemDetail extends ExpandTitleActivity {

    FgmGameCircleItemDetail detailFragment;
    private int circleId;

    private Intent resultIntent;
    CircleInfo circleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getTitleBar().setTitleRes(R.string.game_circle_topic_detail_title);
        getTitleBar().getContentView().setBackgroundColor(getResources().getColor(R.color.title_text_dark));
        getTitleBar().getContentView().setEnabled(false);

        // A missing extra gives circle id 0.
        circleId = getIntent().getIntExtra("circle_id", 0);
        int topicId = getIntent().getIntExtra("topic_id", 0);
        int requestcode = getIntent().getIntExtra("request_code", 0);
        boolean requestTopic = getIntent().getBooleanExtra("force_request_topic",false);
        if (savedInstanceState == null) {
            detailFragment = FgmGameCircleItemDetail.newInstance(getSupportFragmentManager(), circleId, topicId, requestcode,requestTopic);
        } else {
            detailFragment = (FgmGameCircleItemDetail) getSupportFragmentManager().findFragmentByTag(FgmGameCircleItemDetail.class.getSimpleName());
        }

    }

    @Override
    public void onBackPressed() {
        if (detailFragment.isReplyPanelShown()) {
            detailFragment.hideReplyPanel();
        } else if (!BackActionHandler.handleBackTarget(this, circleId)) {
            if (getGameCircleTopicInfo() != null) {
                // Reuses an Intent supplied through setResultIntent and otherwise sends an empty
                // one.
                if (resultIntent == null) {
                    resultIntent = new Intent();
                }
                setResult(RESULT_OK, resultIntent);
            }
            super.onBackPressed();
        }
    }

    public void setResultIntent(Intent intent) {
        resultIntent = intent;
    }

    public CircleTopicInfo getGameCircleTopicInfo() {
        return detailFragment.getTopicInfo();
    }

    @Override
    protected boolean isMusicVoiceVolume() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticReporter.startEvent(this, "game_circle_use", getClass().getSimpleName());
        // The start label comes from the detail cache, while onPause labels the end from the sync
        // cache. The two labels can differ when only one cache holds the circle.
        circleInfo = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
        StatisticReporter.startEvent(this, "game_circle_use_time", circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticReporter.endEvent(this, "game_circle_use", getClass().getSimpleName());
        circleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
        StatisticReporter.endEvent(this, "game_circle_use_time", circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }
}
