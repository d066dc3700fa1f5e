/*
 * Uploads the cached local game list through GameManager and ties the RetryTask cycle to
 * GameManager's main handler. UploadLocalGameCallback decides whether to finish or to post an
 * UploadRetryRunnable.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.LocalGame;

import java.util.List;

/**
 * Uploads the whole local game list and retries through mainHandler after network errors.
 */
class LocalGameUploader extends RetryTask {

    final GameManager owner;

    LocalGameUploader(GameManager m) {
        this.owner = m;
    }

    @Override
    public void realRun() {
        doUploadLocalGame();
    }

    /**
     * Reads the whole cache on every call, so a retry uploads the current contents rather than the
     * list from the first attempt.
     */
    final void doUploadLocalGame() {
        Log.v(TAG, "do upload local game.");
        List<LocalGame> allGames = owner.localGameCache.getLocalGames();
        owner.uploadLocalGame(allGames, new UploadLocalGameCallback(this, owner));
    }

    @Override
    public Runnable retryImpl() {
        return new UploadRetryRunnable(this);
    }

    @Override
    public void pauseRetry() {
        Log.v(TAG, "pause retry.");
        owner.mainHandler.removeCallbacks(this);
    }

    @Override
    public void resumeRetry() {
        Log.v(TAG, "resume retry.");
        // Re-posts this task itself, not an UploadRetryRunnable, after the current retry delay.
        owner.mainHandler.postDelayed(this, currentRetryTiming());
    }

    @Override
    public void destroy() {
        super.destroy();
        owner.mainHandler.removeCallbacks(this);
    }
}
