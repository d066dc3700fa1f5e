/*
 * Handles the positive button of the cellular warning on the create path. It dismisses the dialog,
 * then creates a room through the panel.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class CreateRoomClickListener implements View.OnClickListener {
  final ChatMenuPanel panel;
  final AlertDialogFragment dialog;

  CreateRoomClickListener(ChatMenuPanel panel, AlertDialogFragment dialogFragment) {
    this.panel = panel;
    dialog = dialogFragment;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    panel.createRoom2();
  }
}
