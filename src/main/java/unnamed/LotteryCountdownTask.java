/*
 * Drives the countdown during the repeated stage. Each tick posts a runnable that ends the
 * refreshing state and shows the remaining time. When time runs out, it reloads the current stage
 * and restarts the countdown.
 */
package unnamed;

class LotteryCountdownTask extends BaseCountdownTask {

    final RedPacketStagePresenter presenter3;

    public LotteryCountdownTask(RedPacketStagePresenter presenter, long millis, long
            remainingMillis, long intervalMillis) {
        super(presenter, millis, remainingMillis, intervalMillis);
        this.presenter3 = presenter;
    }

    @Override
    protected void onTick() {
        presenter3.handler.post(new LotteryCountdownTickRunnable(this));
    }

    @Override
    protected void onFinish() {
        RedPacketStageInfo firstStage = ManagerProxy.getManager(LotteryStageApi
                .class).getFirstLotteryStageInfo();
        RedPacketStageInfo nowStage = ManagerProxy.getManager(LotteryStageApi
                .class).getCurrentStageInfo();
        // Without a current stage the default one is used; a new countdown starts only if both it
        // and the first lottery stage exist, otherwise the timer is cancelled.
        if (nowStage == null)
            nowStage = ManagerProxy.getManager(LotteryStageApi.class)
                    .getDefaultStageInfo();
        presenter3.updateStage(nowStage);
        if (nowStage != null && firstStage != null) {
            presenter3.startCountdown(nowStage, firstStage);
        } else {
            presenter3.cancelStageTimer();
        }
    }
}
