/*
 * Positive button of the close-seat confirm dialog: it dismisses the dialog, then closes the seat
 * using the view tapped in the menu rather than the button passed to onClick.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class MicMenuConfirmClickListener implements View.OnClickListener {

    final ChannelMicMenu owner;
    final AlertDialogFragment dialog;
    final View view;

    MicMenuConfirmClickListener(ChannelMicMenu channelMicMenu, AlertDialogFragment alertDialogFragment, View view) {
        owner = channelMicMenu;
        dialog = alertDialogFragment;
        this.view = view;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.closeMicEntry(this.view);
    }
}
