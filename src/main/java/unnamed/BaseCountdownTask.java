/*
 * Counts down on a java.util.Timer thread and hands results to the presenter's handler. Each run
 * after the first subtracts the interval from both the stage time and the lottery time. It then
 * calls onTick while stage time remains, or posts onFinish once that time reaches zero.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.TimerTask;

abstract class BaseCountdownTask extends TimerTask {

    final RedPacketStagePresenter presenter;

    protected long tickMillis;

    protected long remainingMillis;

    protected long intervalMillis;

    private boolean firstRun = true;

    public BaseCountdownTask(RedPacketStagePresenter presenter, long millis, long
            remainingMillis, long intervalMillis) {
        super();
        this.presenter = presenter;
        this.tickMillis = millis;
        this.remainingMillis = remainingMillis;
        this.intervalMillis = intervalMillis;
        firstRun = true;
    }

    @Override
    public void run() {
        // The first run leaves both times untouched, so the display starts from the full value
        // rather than one interval less.
        if (firstRun) {
            Log.i(RedPacketStagePresenter.TAG, "isFirstRun %d %d", tickMillis, remainingMillis);
            firstRun = false;
        } else {
            tickMillis -= intervalMillis;
            remainingMillis -= intervalMillis;
        }

        // For example, with a stage time of 2500 ms and a 1000 ms interval, the runs see 2500,
        // 1500, 500 and then -500, which posts the finish.
        if (tickMillis > 0) {
            onTick();
        } else
            presenter.handler.post(new CountdownFinishRunnable(this));
    }

    protected void onCountdownCancelled() {
        presenter.handler.post(new DisableStageRunnable(this));
    }

    protected abstract void onTick();

    protected abstract void onFinish();
}
