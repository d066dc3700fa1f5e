package com.rennonix.ga.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.share.ShareFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import standin.backend.OperationBackend;
import unnamed.LotteryStageApi;
import unnamed.ChatListApi;
import unnamed.ManagerProxy;
import unnamed.RedPacketStageInfo;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The red-packet event and its stages, as the backend schedules them, reach the client's
 * LotteryStageApi (RedPacketManager) and the chats tab, whose list is the event's stage: pulled in
 * the lottery stage it draws (RedPacketStagePresenter) and the prize is shared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
     * already ended, sent in its place, leaves the tab and drops the old event's stages.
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
        backend.awaitSynced(() -> stages.getNextStageInfo(stages.getFirstLotteryStageInfo()) != null);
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
        backend.awaitSynced(() -> stages.getCurrentActivityInfo() == null);
        shown.get(0).pause().resume();
        assertEquals(View.GONE, event.getVisibility());
        assertNull(stages.getCurrentActivityInfo());
        assertNull(stages.getFirstLotteryStageInfo());
    }

    /**
     * Drawing and sharing: the event's lottery stage runs now with two prizes on the backend. Bob's
     * chat is in the list; pulled down, the chats tab draws: the backend gives the first prize,
     * the prize dialog names it, and "炫耀一下" shares its page, which QZone (ShareSDK's stand-in)
     * gets. Pulled again at once, within the stage's 3 s between draws, the app refuses: it sends
     * no draw and says it failed.
     */
    @Test
    public void pullingTheChatsDrawsAPrizeThatIsShared() throws Exception {
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        OperationBackend operations = backend.server().getState().operations;
        HomeActivity home = backend.logInToHome(shown);
        backend.server().chat().sendAs("tt10002", BackendRule.ACCOUNT, 1, "红包雨来了", null);
        backend.await(() -> ManagerProxy.getManager(ChatListApi.class).getChatList().size() == 1);
        LotteryStageApi stages = ManagerProxy.getManager(LotteryStageApi.class);
        long now = System.currentTimeMillis() / 1000;

        operations.redPacketEvent(31, "新春红包雨", now - 60, now + 3600);
        operations.redPacketStage(1, 2, "抢红包", now - 60, now + 600, 3);
        operations.redPacketPrizes(1, "8.88元现金红包", "66元现金红包");
        operations.redPacketStage(2, 3, "返场", now + 600, now + 3600, 0);
        backend.awaitSynced(() -> stages.getNextStageInfo(stages.getFirstLotteryStageInfo()) != null);
        Screens.idle(500);
        MessageFragment chats = Screens.fragment(
                Screens.find(home, MessageMainFragment.class).getChildFragmentManager(), MessageFragment.class);
        View list = chats.getView().findViewById(R.id.fragment_message_list_view);
        TextView hint = (TextView) list.findViewById(R.id.pull_down_content);
        assertEquals(home.getString(R.string.red_packet_pull_hint), hint.getText().toString());
        Screens.snapshot(home, new File("target/shots/red-packet-stage.png"));

        Screens.pullDown(list);
        backend.await(() -> operations.redPacketDraws().size() == 1);
        Screens.idleUntil(() -> Screens.fragment(home.getSupportFragmentManager(), TTAlertStyleDialogFragment.class) != null);
        assertEquals(Arrays.asList(BackendRule.ACCOUNT + ": 8.88元现金红包"), operations.redPacketDraws());
        TTAlertStyleDialogFragment prize = Screens.fragment(home.getSupportFragmentManager(), TTAlertStyleDialogFragment.class);
        assertNotNull(Screens.withText(prize.getView(), "8.88元现金红包"));

        Screens.pullDown(list);
        assertEquals(home.getString(R.string.red_packet_error), hint.getText().toString());
        assertEquals(1, operations.redPacketDraws().size());
        Screens.snapshot(prize, new File("target/shots/red-packet-prize.png"));

        assertTrue(prize.positiveButton.performClick());
        Screens.idle(500);
        Screens.pickShare(Screens.find(home, ShareFragment.class), QZone.NAME);
        Platform.ShareParams shared = ShareSDK.getPlatform(QZone.NAME).getLastShared();
        assertEquals("星聊春节红包活动，海量福利，先抢先得！每天晚上8点~9点准时开始！", shared.getText());
        assertTrue(shared.getSiteUrl(), shared.getSiteUrl().contains("/p/redpacket/share/" + BackendRule.ACCOUNT + "/1"));
    }
}
