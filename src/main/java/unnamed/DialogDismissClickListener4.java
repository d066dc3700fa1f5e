/*
 * Negative-button handler for the adapter's unmute confirmation dialog. A click only dismisses
 * that dialog and sends no request to the group service.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DialogDismissClickListener4 implements View.OnClickListener {

    final GuildGroupMemberAdapter adapter;
    final AlertDialogFgm dialog;

    DialogDismissClickListener4(GuildGroupMemberAdapter adapter, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
