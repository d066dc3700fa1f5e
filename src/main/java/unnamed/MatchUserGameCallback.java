/*
 * Picks the next step for a MatchUserGameTask from the result code: 0 ends the task, -100001 posts
 * a fresh retry runnable on mainHandler after nextRetryTiming(), and any other code ends the task
 * and logs the code.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class MatchUserGameCallback extends ResultCallback {
    final MatchUserGameTask task;

    MatchUserGameCallback(MatchUserGameTask task, Object lc) {
        super(lc);
        this.task = task;
    }

    @Override
    public void onResult(int msg, String slient, Object... remote) {
        if (msg == 0) {
            Log.v("GameManager", "match user game success");
            this.task.destroy();
        } else if (msg == -100001) {
            // The log shows currentRetryTiming(), read before nextRetryTiming() is called for the
            // actual delay.
            Log.d("GameManager", "network error, will retry after " + this.task.currentRetryTiming());
            this.task.manager.mainHandler.postDelayed(this.task.retryImpl(), this.task.nextRetryTiming());
        } else {
            this.task.destroy();
            Log.e("GameManager", "stop retry upload local game, remote error :" + msg);
        }
    }
}
