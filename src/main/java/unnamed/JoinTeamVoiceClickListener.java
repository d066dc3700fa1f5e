/*
 * Confirms switching rooms. The panel's joinTeamVoice flow starts before this dialog is dismissed,
 * so its toast, warning or loading dialog may appear first.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class JoinTeamVoiceClickListener implements View.OnClickListener {
  final ChatMenuPanel panel;
  final AlertDialogFragment dialog;

  JoinTeamVoiceClickListener(ChatMenuPanel panel, AlertDialogFragment dialogFragment) {
    this.panel = panel;
    dialog = dialogFragment;
  }

  @Override
  public void onClick(View v) {
    panel.joinTeamVoice();
    dialog.dismiss();
  }
}
