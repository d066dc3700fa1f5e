/*
 * Shows upload progress while a topic is sent. The publish progress dialog is created lazily on
 * the first event, and its text is updated with the completed and total counts.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent.IGameCircleSendTopicProgress;

public class TopicSendProgressListener implements IGameCircleSendTopicProgress {

    final GameCirclesMessagePublishActivity activity;

    public TopicSendProgressListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int completed, int total) {
        // An existing dialog is reused. After SendTopicCallback or DismissProgressRunnable clears
        // the field, the next event creates a fresh one.
        if(this.activity.publishProgressDialog == null) {
            this.activity.publishProgressDialog = new LoadingDialog2(this.activity);
        }

        this.activity.publishProgressDialog.setMessage(this.activity.getString(R.string.send_topic_persent, new Object[]{Integer.valueOf(completed), Integer.valueOf(total)}));
    }
}
