/*
 * Handles the send-topic result for the publish activity, and only while the activity is not
 * finishing. The progress dialog is closed first. On success, the new topic id goes back to the
 * caller through the launch intent with RESULT_OK and the activity finishes. On failure, an error
 * or warning dialog opens, depending on the code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class SendTopicCallback extends ResultCallback {

    final GameCirclesMessagePublishActivity activity;

    public SendTopicCallback(GameCirclesMessagePublishActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        if(!this.activity.isFinishing()) {
            // Same close-and-clear step as DismissProgressRunnable, so a later progress event
            // builds a new dialog.
            if(this.activity.publishProgressDialog != null && this.activity.publishProgressDialog.isShowing()) {
                this.activity.publishProgressDialog.dismiss();
                this.activity.publishProgressDialog = null;
            }

            if(code == 0) {
                // The activity's own launch intent is reused as the result data, with topic_id
                // added to it.
                Intent intent = this.activity.getIntent();
                // On success, the first result must be a CircleTopicInfo.
                CircleTopicInfo topicInfo = (CircleTopicInfo)results[0];
                Log.d(this.activity.tag, "topicInfo = " + topicInfo);
                intent.putExtra("topic_id", topicInfo.topicId);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            }
            else {
                // Codes -1009 to -1011 and -1013 to -1015 open the error dialog; any other
                // failure, -1012 included, opens the warning dialog.
                switch (code) {
                    case -1015:
                    case -1014:
                    case -1013:
                    case -1011:
                    case -1010:
                    case -1009: {
                        this.activity.showErrorDialog(code, message);
                        break;
                    }
                    default: {
                        this.activity.showWarningDialog(code, message);
                    }
                }

            }
        }
    }
}
