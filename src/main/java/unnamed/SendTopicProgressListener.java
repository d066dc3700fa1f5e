/*
 * Once registered through registerListeners, writes the send progress into the upload dialog's
 * message as count/size, for example 2/5. It does nothing while uploadDialog is null.
 */
package unnamed;

import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

class SendTopicProgressListener implements IGameCircleEvent.IGameCircleSendTopicProgress {

    final GameCircleTopicView topicView;

    SendTopicProgressListener(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onProgress(int count, int size) {
        if (topicView.uploadDialog != null) {
            topicView.uploadDialog.setMessage("正在上传..." + count + "/" + size);
        }
    }
}
