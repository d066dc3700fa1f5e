/*
 * Confirm button of an alert dialog: it closes the dialog first, then has the publish activity
 * send the topic.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class ConfirmSendTopicListener implements View.OnClickListener {

    final AlertDialogFragment dialog;
    final GameCirclesMessagePublishActivity activity;

    public ConfirmSendTopicListener(GameCirclesMessagePublishActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Unlike SendTopicClickListener, no goddess-circle picture check runs here; sendTopic is
        // called directly.
        this.activity.sendTopic();
    }
}
