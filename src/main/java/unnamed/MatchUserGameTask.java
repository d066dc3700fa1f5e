/*
 * Each run sends the cache's local game list to manager.matchUserGame with a
 * MatchUserGameCallback. That callback either destroys the task or schedules a RetryMatchTask.
 * pauseRetry and destroy remove this task's own posts from mainHandler, and resumeRetry posts it
 * again after currentRetryTiming().
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * Sends the cached local game list for matching and retries through mainHandler after network
 * errors.
 */
class MatchUserGameTask extends RetryTask {
    final GameManager manager;

    MatchUserGameTask(GameManager gameManager) {
        this.manager = gameManager;
    }

    @Override
    public void realRun() {
        doMatchUserGame();
    }

    final void doMatchUserGame() {
        Log.v(TAG, "do match user game");
        this.manager.matchUserGame(this.manager.localGameCache.getLocalGames(), new MatchUserGameCallback(this, this.manager));
    }

    @Override
    public Runnable retryImpl() {
        return new RetryMatchTask(this);
    }

    @Override
    public void pauseRetry() {
        Log.v(TAG, "pause retry.");
        this.manager.mainHandler.removeCallbacks(this);
    }

    @Override
    public void resumeRetry() {
        Log.v(TAG, "resume retry.");
        this.manager.mainHandler.postDelayed(this, currentRetryTiming());
    }

    @Override
    public void destroy() {
        super.destroy();
        this.manager.mainHandler.removeCallbacks(this);
    }
}
