/*
 * On the handler thread, turns off the host's refreshing indicator and shows the task's remaining
 * milliseconds.
 */
package unnamed;

class LotteryCountdownTickRunnable implements Runnable {

    final LotteryCountdownTask task;

    LotteryCountdownTickRunnable(LotteryCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.presenter3.host.setRefreshing(false);
        task.presenter3.host.showTimestamp(task.remainingMillis);
    }
}
