/*
 * Negative-button handler of the add confirmation dialog. It only dismisses the dialog, so no
 * games are sent and the checked games stay checked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class AddGameDismissListener implements View.OnClickListener {
  final GameAddClickListener outer;
  final AlertDialogFgm dialog;

  AddGameDismissListener(GameAddClickListener outer, AlertDialogFgm dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    this.dialog.dismiss();
  }
}
