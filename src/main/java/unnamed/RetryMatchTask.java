/*
 * Runnable posted after a network error: it increments the task's retry count, logs it and sends
 * the match request again through doMatchUserGame.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class RetryMatchTask implements Runnable {
    final MatchUserGameTask task;

    RetryMatchTask(MatchUserGameTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.retryCount++;
        Log.d(this.task.TAG, "retry " + this.task.currentRetryCount() + " times.");
        this.task.doMatchUserGame();
    }
}
