/*
 * Drives the red packet stage panel: maps stage info to a pull mode on the host, runs one of two
 * Timer countdowns and sends lottery requests answered through a callback. Only one Timer and task
 * are held; each schedule call cancels the old pair first. Timer threads reach the host only
 * through runnables posted to a main-looper handler, which also carries the delayed page reset.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.base.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class RedPacketStagePresenter implements GameAreaView {

    static final String TAG = RedPacketStagePresenter.class.getSimpleName();
    FragmentHost host;

    Handler handler;
    private TimerTask stageTimerTask;
    private Timer stageTimer;
    /**
     * A single shared instance lets removeCallbacks drop a pending delayed reset before another is
     * posted.
     */
    Runnable resetStageRunnable = new ResetStageRunnable(this);

    public RedPacketStagePresenter(FragmentHost host) {
        this.host = host;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void requestLottery() {
        ManagerProxy.getManager(LotteryStageApi.class)
                .sendRedPacketLottery(new RedPacketRequestCallback(this, host.getFragment()));
    }

    void showPrizeDialog(RedPacketGift redPacketGift) {
        DialogFactory2.createContentClickAlert(getHostActivity(), "恭喜你抢中了", redPacketGift.giftName, "<u>去活动页面查看我的奖品 ></u>",
                new OpenActivityPageListener(this), new ShareRedPacketListener(this, redPacketGift)).show();
    }

    private void bindRefreshListeners() {
        host.showPanel(new RedPacketRefreshListener(this));
        host.setActionListener(new RedPacketDetailClickListener(this));
    }

    /**
     * Stage type codes: 1 preliminary, 2 repeated, 3 normal, 4 prepared; updateStage shows any
     * other value as disabled.
     */
    private boolean isPreliminaryStage(int redPacketStage) {
        return redPacketStage == 1;
    }

    boolean isRepeatedStage(int redPacketStage) {
        return redPacketStage == 2;
    }

    boolean isNormalStage(int redPacketStage) {
        return redPacketStage == 3;
    }

    private boolean isPreparedStage(int redPacketStage) {
        return redPacketStage == 4;
    }

    @Override
    public void showGameAreaData(RedPacketActivityInfo data) {
        // Null data cancels the timers and disables the panel. Otherwise the current stage, or the
        // default stage when there is none, is shown after the pull and action listeners are
        // bound.
        if (data != null) {
            RedPacketStageInfo stageInfo = ManagerProxy.getManager(LotteryStageApi.class)
                    .getCurrentStageInfo();
            if (stageInfo == null)
                stageInfo = ManagerProxy.getManager(LotteryStageApi.class).getDefaultStageInfo();
            bindRefreshListeners();
            updateStage(stageInfo);
        } else {
            cancelStageTimer();
            host.showDialog(PullMode.DISABLE);
        }
    }

    void updateStage(RedPacketStageInfo stageInfo) {
        Log.i(TAG, "updateRedPacketStage %s", stageInfo);
        if (stageInfo != null) {
            if (isRepeatedStage(stageInfo.type)) {
                host.showDialog(PullMode.REPEATED);
            } else if (isNormalStage(stageInfo.type)) {
                host.showDialog(PullMode.NORMAL);
            } else if (isPreparedStage(stageInfo.type)) {
                host.showTags(stageInfo.adsList);
                host.showDialog(PullMode.PREPARED);
            } else if (isPreliminaryStage(stageInfo.type)) {
                if (ManagerProxy.getManager(LotteryStageApi.class).getFirstLotteryStageInfo() != null) {
                    host.showTags(stageInfo.adsList);
                    host.showDialog(PullMode.PREPARED);
                } else {
                    host.showDialog(PullMode.END);
                }
            } else {
                host.showDialog(PullMode.DISABLE);
            }

            // Every non-null stage, even one shown as disabled, goes on to scheduling.
            scheduleByStage(stageInfo);
        } else
            host.showDialog(PullMode.DISABLE);

    }

    /**
     * Uses a coarser tick for longer waits: over a day gives one hour, over an hour gives one
     * minute, and anything else gives one second. For example, 7200000 ms gives 60000, and exactly
     * 86400000 still gives 60000.
     */
    private long pickTickInterval(long millis) {
        long interval;
        if (millis <= 86400000) {
            if (millis > 3600000)
                interval = 60000;
            else
                interval = 1000;
        } else
            interval = 3600000;
        return interval;
    }

    final void cancelStageTimer() {
        Log.i(TAG, "cancel stage timer");
        // Each null field is skipped, so this can run before anything has been scheduled.
        if (stageTimerTask != null) {
            stageTimerTask.cancel();
            stageTimerTask.cancel();
        }

        if (stageTimer != null) {
            stageTimer.cancel();
            stageTimer.purge();
        }
    }

    /**
     * The repeated stage counts down to its own end time. Other stages count toward the next
     * stage, and nothing is scheduled without a first lottery stage.
     */
    private void scheduleByStage(RedPacketStageInfo stageInfo) {
        if (isRepeatedStage(stageInfo.type)) {
            startLotteryCountdown(stageInfo);
        } else {
            RedPacketStageInfo firstStageInfo = ManagerProxy.getManager(
                    LotteryStageApi.class).getFirstLotteryStageInfo();
            if (firstStageInfo != null)
                startCountdown(stageInfo, firstStageInfo);
        }
    }

    final void startCountdown(RedPacketStageInfo stageInfo, RedPacketStageInfo firstStageInfo) {
        // Begin times are in seconds and are scaled to milliseconds before distanceL2S compares
        // them with now. The stage countdown runs to the next stage's begin, and the lottery time
        // and tick interval come from the first lottery stage. With no next stage nothing is
        // scheduled.
        long lottery_remaining = ManagerProxy.getManager(TimeService.class).distanceL2S(System.currentTimeMillis(), firstStageInfo.beginTime * 1000L);
        RedPacketStageInfo nextStageInfo = ManagerProxy.getManager(LotteryStageApi.class).getNextStageInfo(stageInfo);
        if (nextStageInfo != null)
            scheduleCountdownTask(ManagerProxy.getManager(TimeService.class).distanceL2S(System.currentTimeMillis(), nextStageInfo.beginTime * 1000L), lottery_remaining, pickTickInterval(lottery_remaining));

        Log.i(TAG, "start countdown timer current %d next %d lottery %d",
                stageInfo.stageId, nextStageInfo != null ? nextStageInfo.stageId : 0, firstStageInfo.stageId);
    }

    final void scheduleCountdownTask(long millis, long lottery_remains, long interval) {
        cancelStageTimer();
        // A cancelled Timer accepts no new tasks, so a fresh one is made each time.
        stageTimer = new Timer();
        stageTimerTask = new StageCountdownTask(this, millis, lottery_remains, interval);
        // Zero delay makes the first run immediate, and BaseCountdownTask skips the decrement on
        // that run.
        stageTimer.schedule(stageTimerTask, 0, interval);
        Log.i(TAG, "schedule countdown task %d %d %d", millis, lottery_remains, interval);
    }

    void startLotteryCountdown(RedPacketStageInfo stageInfo) {
        long millis = ManagerProxy.getManager(TimeService.class).distanceL2S
                (System.currentTimeMillis(), stageInfo.endTime * 1000L);
        // Both the tick time and the lottery time start at the time left until the stage's end,
        // with 31 as the interval.
        scheduleLotteryTask(millis, millis, 31);
    }

    private void scheduleLotteryTask(long millis, long lottery_remains, long update_interval) {
        cancelStageTimer();
        stageTimer = new Timer();
        stageTimerTask = new LotteryCountdownTask(this, millis, lottery_remains, update_interval
        );
        stageTimer.schedule(stageTimerTask, 0, 31);
        Log.i(TAG, "schedule lottery task %d %d", millis, update_interval);
    }

    @Override
    public void showLoading() {
        cancelStageTimer();
    }

    @Override
    public void hideLoading() {
        handler.removeCallbacks(resetStageRunnable);
    }

    final FragmentActivity getHostActivity() {
        return host.getActivity();
    }

    final String getStringById(int id) {
        return getHostActivity().getString(id);
    }
}
