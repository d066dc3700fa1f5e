/*
 * Button handler for the password input dialog of ChannelRoomManageFragment. It takes the input
 * text, dismisses the dialog, and passes the text unchanged to changePassword. The which argument
 * is not checked, so any button wired to this listener submits the text.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class RoomPasswordDialogListener implements DialogInterface.OnClickListener {

    final ChannelRoomManageFragment fragment;

    final TTEditAlertStyleDialogFragment dialog;

    public RoomPasswordDialogListener(ChannelRoomManageFragment fragment,
            TTEditAlertStyleDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String newPassword = dialog.getInputText();
        dialog.dismiss();
        ChannelRoomManageFragment.changePassword(fragment, newPassword);
    }
}
