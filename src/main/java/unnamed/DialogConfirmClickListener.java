/*
 * Confirm handler for an AlertDialogFragment shown over InterestGroupInfoActivity: it dismisses
 * the dialog and then pops the top entry of the activity's support fragment back stack.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class DialogConfirmClickListener implements View.OnClickListener {
  final InterestGroupInfoActivity activity;
  final AlertDialogFragment dialog;

  public DialogConfirmClickListener(InterestGroupInfoActivity activity, AlertDialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
    this.activity.getSupportFragmentManager().popBackStack();
  }
}
