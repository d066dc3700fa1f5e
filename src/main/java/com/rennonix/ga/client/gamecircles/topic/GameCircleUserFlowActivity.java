/*
 * Hosts one user's game-circle topic flow in a single fragment and updates it when a topic is
 * deleted from the detail screen. onCreate sets the status bar color, reads the uid extra and adds
 * GameCircleUserInfoFlowFragment. A matching delete result comes back through onActivityResult and
 * is passed to that fragment. onResume and onPause open and close the same two statistics events,
 * so each visible period is timed.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.rennonix.ga.R;
import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;

import unnamed.AccountService;
import unnamed.ActivityBackHelper;
import unnamed.ManagerProxy;
import unnamed.StatisticReporter;

public class GameCircleUserFlowActivity extends ExpandTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The color depends on applyDarkStatusBar's result: colorPrimaryDark when it returns true,
        // status_bar_color otherwise.
        if(ActivityBackHelper.applyDarkStatusBar(this)){
            compatStatusColor(R.color.colorPrimaryDark);
        }else{
            compatStatusColor(R.color.status_bar_color);
        }

        // A missing uid extra gives 0.
        int userId = getIntent().getIntExtra("uid", 0);

        // The content view must be set first, because the fragment goes into R.id.fragment_content
        // inside this layout.
        setContentView(R.layout.activity_common_no_padding);
        addGameCircleInfoFlowFragment(userId);
    }

    private void addGameCircleInfoFlowFragment(int userId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_content, GameCircleUserInfoFlowFragment.newInstance(
                userId == ManagerProxy.getManager(AccountService.class).getMyUid() ? 1 : 2, userId));
        fragmentTransaction.commit();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // A missing title extra sets a null title.
        getTitleBar().setTitle(getIntent().getStringExtra("title"));

        getTitleBar().getContentView().setBackgroundColor(getResources().getColor(R.color.background03));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticReporter.startEvent(this, "game_circle_use", getClass().getSimpleName());
        StatisticReporter.startEvent(this, "game_circle_use_time", "user");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticReporter.endEvent(this, "game_circle_use", getClass().getSimpleName());
        StatisticReporter.endEvent(this, "game_circle_use_time", "user");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with action_id 16 is handled; any other result leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && data.getIntExtra("action_id", 0) == 16) {
            int delTopicId = data.getIntExtra("topic_id", 0);
            int circleId = data.getIntExtra("circle_id", 0);

            updateForDeleteResult(circleId, delTopicId);
        }
    }

    private void updateForDeleteResult(int circleId, int topicId) {
        GameCircleUserInfoFlowFragment flowFragment = getGameCircleInfoFlowFragment();
        if (flowFragment != null) {
            flowFragment.onTopicDeleted(circleId, topicId);
        }
    }

    private GameCircleUserInfoFlowFragment getGameCircleInfoFlowFragment() {
        Fragment fg = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Returns null when the container is empty or holds another type, and
        // updateForDeleteResult then does nothing.
        return fg instanceof GameCircleUserInfoFlowFragment ? (GameCircleUserInfoFlowFragment) fg : null;
    }
}
