/*
 * Positive-button handler for the download warning shown before logout. It closes the warning and
 * opens the same action dialog that SettingItemClickListener shows when no game is downloading.
 */
package unnamed;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

  final SettingItemClickListener parent;

  DialogConfirmListener(SettingItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ActionDialogHelper actionDialogHelper = new ActionDialogHelper(parent.activity);
    actionDialogHelper.showActionDialog();
  }
}
