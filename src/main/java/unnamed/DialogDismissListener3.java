/*
 * View click handler that dismisses the alert dialog fragment it was built with and does nothing
 * else. Pressing that button just closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class DialogDismissListener3 implements View.OnClickListener {

  final ActivitySetting activity;
  final AlertDialogFragment dialog;

  public DialogDismissListener3(ActivitySetting activity, AlertDialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

}
