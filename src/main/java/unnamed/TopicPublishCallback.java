/*
 * Wraps a caller's callback for a topic publish: on error code 0 it caches the returned topic,
 * taken from the first result object, before passing the same result through unchanged to the
 * caller, if one was given.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicPublishCallback extends ResultCallback {
    final GameCircleManager manager;
    final ResultCallback callback;

    TopicPublishCallback(GameCircleManager gameCircleManager, Object owner, ResultCallback resultCallback) {
        super(owner);
        this.manager = gameCircleManager;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int errorCode, String responseJson, Object... resultObject) {
        if (errorCode == 0) {
            this.manager.topicCache.putTopicInfo((CircleTopicInfo) resultObject[0], true);
        }
        if (this.callback != null) {
            this.callback.onResult(errorCode, responseJson, resultObject);
        }
    }
}
