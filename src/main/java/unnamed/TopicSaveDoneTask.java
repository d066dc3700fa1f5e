/*
 * Finishes saving a failed topic: marks its images as compressed, adds it to the cache's failed
 * topics, then reports the stored error code and message to the optional callback.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicSaveDoneTask implements Runnable {
    final GameCircleManager manager;
    final ResultCallback callback;
    final int errCode;
    final String errMsg;
    final CircleTopicInfo topicInfo;

    TopicSaveDoneTask(GameCircleManager gameCircleManager, CircleTopicInfo circleTopicInfo, ResultCallback resultCallback, int errCode, String errMsg) {
        this.manager = gameCircleManager;
        this.topicInfo = circleTopicInfo;
        this.callback = resultCallback;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public void run() {
        // Set before addFailTopic, so the cached topic carries the flag.
        this.topicInfo.imgCompressed = true;
        this.manager.topicCache.addFailTopic(this.topicInfo);
        if (this.callback != null) {
            // An empty result array is passed, so callers receive no objects alongside the error.
            this.callback.onResult(this.errCode, this.errMsg, new Object[0]);
        }
    }
}
