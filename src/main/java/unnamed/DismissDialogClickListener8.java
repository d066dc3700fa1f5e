/*
 * Negative button of the channel password dialog. It closes the dialog and clears the shared
 * field, so the next prompt is built anew.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogClickListener8 implements DialogInterface.OnClickListener {
    DismissDialogClickListener8() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChannelJoinHelper.dismissPasswordDialog();
    }
}
