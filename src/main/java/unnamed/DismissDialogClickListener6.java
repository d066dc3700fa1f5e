/*
 * Click handler that dismisses the dialog given to its constructor and does nothing else. Because
 * the clicked view is ignored, any button can share it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DismissDialogClickListener6 implements View.OnClickListener {
    final GuildGroupMemberAdapter adapter;
    final AlertDialogFgm dialog;

    DismissDialogClickListener6(GuildGroupMemberAdapter adapter, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
