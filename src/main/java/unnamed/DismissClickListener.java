/*
 * Negative-button handler for the dialog built by ImageMessageItem.showKickConfirmDialog. It only
 * dismisses the dialog, so no mute or removal request is sent.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;

class DismissClickListener implements View.OnClickListener {
    final ImageMessageItem item;
    final ChannelAlertDialogFgm dialog;

    DismissClickListener(ImageMessageItem item, ChannelAlertDialogFgm dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
