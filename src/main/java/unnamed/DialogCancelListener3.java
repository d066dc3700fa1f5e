/*
 * Negative-button handler for the download warning shown before logout. It cancels the dialog and
 * does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {

  final SettingItemClickListener parent;

  DialogCancelListener3(SettingItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
