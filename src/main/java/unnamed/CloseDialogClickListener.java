/*
 * Click handler that only dismisses the dialog it was built with. The clicked view is ignored, so
 * any button of that dialog can use it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class CloseDialogClickListener implements View.OnClickListener {
    final GuildGroupMemberAdapter adapter;
    final AlertDialogFgm dialog;

    CloseDialogClickListener(GuildGroupMemberAdapter adapter, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
