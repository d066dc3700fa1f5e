/*
 * Negative button of the dissolution confirm dialog: it only closes the dialog, so no dissolution
 * is started.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DissolutionCancelClickListener implements View.OnClickListener {
    final GuildDissolutionClickListener listener;
    final AlertDialogFgm dialog;

    DissolutionCancelClickListener(GuildDissolutionClickListener listener, AlertDialogFgm dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
