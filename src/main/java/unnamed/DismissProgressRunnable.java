/*
 * Runnable that closes the publish progress dialog if it is showing and then clears the activity's
 * reference to it.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class DismissProgressRunnable implements Runnable {

    final GameCirclesMessagePublishActivity activity;

    public DismissProgressRunnable(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.publishProgressDialog != null && this.activity.publishProgressDialog.isShowing()) {
            this.activity.publishProgressDialog.dismiss();
            // Clearing the field makes TopicSendProgressListener build a new LoadingDialog2 on the
            // next progress event instead of reusing this one.
            this.activity.publishProgressDialog = null;
        }

    }
}
