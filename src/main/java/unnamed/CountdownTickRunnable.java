/*
 * Runs on the handler thread after each stage tick. It shows the task's day, hour, minute and
 * second fields as a badge. When asked, it also reschedules the countdown with the task's current
 * times and the new interval.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class CountdownTickRunnable implements Runnable {

    final boolean needRefreshTimer;

    final long nextInterval;

    final StageCountdownTask task;

    CountdownTickRunnable(StageCountdownTask task, boolean needRefreshTimer, long nextInterval) {
        this.task = task;
        this.needRefreshTimer = needRefreshTimer;
        this.nextInterval = nextInterval;
    }

    @Override
    public void run() {
        task.presenter2.host.showCountBadge(task.days, task.hours, task.minutes, task.seconds);
        if (needRefreshTimer) {
            Log.i(RedPacketStagePresenter.TAG, "update timer %d %d %d", task.tickMillis,
                    task.remainingMillis, nextInterval);
            task.presenter2.scheduleCountdownTask(task.tickMillis, task.remainingMillis, nextInterval);
        }
    }
}
