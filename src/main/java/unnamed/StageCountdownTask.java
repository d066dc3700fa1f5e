/*
 * Counts down to the next stage as days, hours, minutes and seconds, split from the lottery time.
 * Each tick steps down the unit that matches the timer period and posts the digits to the handler.
 * Crossing a unit boundary also asks for a reschedule at a finer interval. At the end it loads the
 * next stage or, if the lottery time is used up, starts the lottery countdown.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class StageCountdownTask extends BaseCountdownTask {

    final RedPacketStagePresenter presenter2;

    int days, hours, minutes, seconds;

    private boolean firstTick = true;

    public StageCountdownTask(RedPacketStagePresenter presenter, long millis, long
            remainingMillis, long intervalMillis) {
        super(presenter, millis, remainingMillis, intervalMillis);
        this.presenter2 = presenter;
        computeDigits();
        firstTick = true;
    }

    /**
     * Leftover milliseconds are dropped. For example, 90061000 ms gives 1 day, 1 hour, 1 minute
     * and 1 second.
     */
    private void computeDigits() {
        days = (int) (remainingMillis / (1000 * 60 * 60 * 24));
        hours = (int) (remainingMillis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        minutes = (int) (remainingMillis % (1000 * 60 * 60) / (1000 * 60));
        seconds = (int) (remainingMillis % (1000 * 60) / 1000);
    }

    @Override
    protected void onTick() {
        boolean needUpdateTimer = false;
        long nextInterval = 0L;

        // The first tick recomputes from the current lottery time and keeps the scheduled interval
        // without rescheduling.
        if (firstTick) {
            firstTick = false;
            computeDigits();
            postDisplayUpdate(false, intervalMillis);
        } else {
            // Above a day only hours step down, matching the one-hour period. For example, days 1
            // and hours 0 become days 0 and hours 23, and the timer switches to one-minute ticks.
            if (days > 0) {
                if (hours > 0)
                    hours--;
                else {
                    days--;
                    hours = 23;

                    if (days == 0) {
                        //刷新定时器
                        nextInterval = 60000L;
                        needUpdateTimer = true;
                    }
                }
            } else {
                // Under a day, minutes step down each minute; when the last hour rolls over, the
                // timer switches to one-second ticks.
                if (hours > 0) {
                    if (minutes > 0)
                        minutes--;
                    else {
                        hours--;
                        minutes = 59;
                        if (hours == 0) {
                            //刷新定时器
                            nextInterval = 1000L;
                            needUpdateTimer = true;
                        }
                    }
                } else {
                    // In the final hour, seconds step down each second and stop at zero.
                    if (minutes > 0) {
                        if (seconds > 0)
                            seconds--;
                        else {
                            minutes--;
                            seconds = 59;
                        }
                    } else {
                        if (seconds > 0)
                            seconds--;
                    }
                }
            }

            // nextInterval is non-zero only together with needUpdateTimer, so a zero period never
            // reaches the Timer.
            postDisplayUpdate(needUpdateTimer, nextInterval);
        }
    }

    private void postDisplayUpdate(boolean needRefreshTimer, long interval) {
        presenter2.handler.post(new CountdownTickRunnable(this, needRefreshTimer, interval));
    }

    @Override
    protected void onFinish() {
        // The stage time has run out: with lottery time left the next stage is loaded, otherwise
        // the lottery countdown begins.
        if (remainingMillis > 0) {
            startStageCountdown();
        } else {
            onLotteryReached();
        }
    }

    private void onLotteryReached() {
        RedPacketStageInfo firstStage = ManagerProxy.getManager(LotteryStageApi
                .class).getFirstLotteryStageInfo();
        if (firstStage != null) {
            presenter2.updateStage(firstStage);
            presenter2.startLotteryCountdown(firstStage);
        } else {
            // Without a first lottery stage, the timer is stopped and the disabled view is posted.
            presenter2.cancelStageTimer();
            onCountdownCancelled();
        }
    }

    private void startStageCountdown() {
        RedPacketStageInfo nowStage = ManagerProxy.getManager(LotteryStageApi
                .class).getCurrentStageInfo();
        RedPacketStageInfo firstStage = ManagerProxy.getManager(LotteryStageApi
                .class).getFirstLotteryStageInfo();
        if (nowStage == null)
            nowStage = ManagerProxy.getManager(LotteryStageApi.class)
                    .getDefaultStageInfo();
        Log.i(RedPacketStagePresenter.TAG, "%d %s", System.currentTimeMillis(), nowStage);
        // If either stage is missing, this falls through to the lottery start path.
        if (nowStage != null && firstStage != null) {
            presenter2.updateStage(nowStage);
            presenter2.startCountdown(nowStage, firstStage);
        } else {
            onLotteryReached();
        }
    }
}
