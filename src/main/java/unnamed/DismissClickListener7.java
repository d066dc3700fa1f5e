package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Only closes the error dialog; no retry is started from here.
 */
class DismissClickListener7 implements View.OnClickListener {
  final ChatMenuPanel panel;
  final AlertDialogFragment dialog;

  DismissClickListener7(ChatMenuPanel panel, AlertDialogFragment dialogFragment) {
    this.panel = panel;
    dialog = dialogFragment;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
