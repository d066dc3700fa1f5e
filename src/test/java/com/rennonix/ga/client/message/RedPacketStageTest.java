package com.rennonix.ga.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.OperationBackend;
import unnamed.LotteryStageApi;
import unnamed.ManagerProxy;
import unnamed.RedPacketStageInfo;
import unnamed.TeamVoiceGuidePrefs;

/**
 * V5: the red-packet event and its stages, as the backend schedules them, reach the client's
 * LotteryStageApi (RedPacketManager) and the chats tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketStageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    /**
     * The event 新春红包雨 runs for an hour: its prepared stage now (with its tags), the first draw
     * in ten minutes and a normal stage after it. The chats tab names the event; the stage now is
     * the prepared one, the next and the first draw are the lottery stage. An event that has
     * already ended, sent in its place, leaves the tab.
     */
    @Test
    public void scheduleReachesTheStagesAndTheChatsTab() throws Exception {
        OperationBackend operations = backend.server().getState().operations;
        HomeActivity home = backend.logInToHome(shown);
        TextView event = (TextView) Screens.find(home, MessageMainFragment.class).getView().findViewById(R.id.red_packet_activity);
        assertEquals(View.GONE, event.getVisibility());
        LotteryStageApi stages = ManagerProxy.getManager(LotteryStageApi.class);
        long now = System.currentTimeMillis() / 1000;

        operations.redPacketEvent(31, "新春红包雨", now - 60, now + 3600);
        operations.redPacketStage(1, 4, "预热", now - 60, now + 600, 0, "10点开抢", "现金红包");
        operations.redPacketStage(2, 2, "抢红包", now + 600, now + 1200, 3);
        operations.redPacketStage(3, 3, "返场", now + 1200, now + 3600, 0);
        backend.await(() -> stages.getNextStageInfo(stages.getFirstLotteryStageInfo()) != null);
        Screens.idle(500);
        assertEquals(View.VISIBLE, event.getVisibility());
        assertEquals("新春红包雨", event.getText().toString());
        RedPacketStageInfo current = stages.getCurrentStageInfo();
        assertEquals(1, current.stageId);
        assertEquals(Arrays.asList("10点开抢", "现金红包"), current.adsList);
        assertEquals(2, stages.getNextStageInfo(current).stageId);
        assertEquals(2, stages.getFirstLotteryStageInfo().stageId);
        assertEquals(3000, stages.getFirstLotteryStageInfo().requestMinInterval);
        assertEquals(3, stages.getNextStageInfo(stages.getFirstLotteryStageInfo()).stageId);

        operations.redPacketEvent(32, "元宵红包", now - 7200, now - 3600);
        backend.await(() -> stages.getCurrentActivityInfo() == null);
        shown.get(0).pause().resume();
        assertEquals(View.GONE, event.getVisibility());
        assertNull(stages.getCurrentActivityInfo());
    }
}
