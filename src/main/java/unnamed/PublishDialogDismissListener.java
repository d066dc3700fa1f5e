/*
 * Dialog button that only dismisses its alert dialog; the publish activity keeps running with its
 * content unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class PublishDialogDismissListener implements View.OnClickListener {

    final AlertDialogFragment dialog;
    final GameCirclesMessagePublishActivity activity;

    public PublishDialogDismissListener(GameCirclesMessagePublishActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
