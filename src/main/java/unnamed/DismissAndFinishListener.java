/*
 * Dialog button that closes the alert dialog and then finishes the publish activity; no result is
 * set before finish here.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class DismissAndFinishListener implements View.OnClickListener {

    final AlertDialogFragment dialog;
    final GameCirclesMessagePublishActivity activity;

    public DismissAndFinishListener(GameCirclesMessagePublishActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
