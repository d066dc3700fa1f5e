/*
 * Click handler whose only action is to dismiss the dialog given to its constructor. The clicked
 * view is ignored, so the handler behaves the same on any button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class CancelDialogClickListener implements View.OnClickListener {
    final GuildGroupMemberAdapter adapter;
    final AlertDialogFgm dialog;

    CancelDialogClickListener(GuildGroupMemberAdapter adapter, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
