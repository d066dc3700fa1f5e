/*
 * Dismiss handler for an AlertDialogFragment over InterestGroupInfoActivity. Unlike
 * DialogConfirmClickListener, it only closes the dialog and leaves the fragment back stack
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class DialogDismissClickListener3 implements View.OnClickListener {
  final InterestGroupInfoActivity activity;
  final AlertDialogFragment dialog;

  public DialogDismissClickListener3(InterestGroupInfoActivity activity, AlertDialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
