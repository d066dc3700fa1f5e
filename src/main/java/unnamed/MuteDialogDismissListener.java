/*
 * Cancel button of the mute confirmation: it closes that dialog and sends no request.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class MuteDialogDismissListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final AlertDialogFgm dialog;

    MuteDialogDismissListener(ChatMessageMenu menu, AlertDialogFgm dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
