/*
 * Handles the positive button of the cellular warning on the join path. It dismisses the dialog,
 * then joins the contact's existing room through the panel.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class JoinRoomClickListener implements View.OnClickListener {
  final ChatMenuPanel panel;
  final AlertDialogFragment dialog;

  JoinRoomClickListener(ChatMenuPanel panel, AlertDialogFragment dialogFragment) {
    this.panel = panel;
    this.dialog = dialogFragment;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    panel.joinRoom2();
  }
}
