/*
 * Handles the positive button of the call-in confirmation dialog. It closes the dialog first, then
 * asks the menu panel to send the call-in message for the stored title view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class CallInClickListener implements View.OnClickListener {
  final ChatMenuPanel panel;
  final AlertDialogFragment dialog;
  final TextView view;

  CallInClickListener(ChatMenuPanel panel, AlertDialogFragment dialog, TextView view) {
    this.panel = panel;
    this.dialog = dialog;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    panel.sendCallInMessage(view);
  }
}
