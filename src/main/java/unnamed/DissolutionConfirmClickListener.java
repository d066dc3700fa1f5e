/*
 * Positive button of the dissolution confirm dialog: it closes the dialog, then starts the
 * dissolution on the fragment held by the outer click listener that built the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildDissolutionOverFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DissolutionConfirmClickListener implements View.OnClickListener {
    final GuildDissolutionClickListener listener;
    final AlertDialogFgm dialog;

    DissolutionConfirmClickListener(GuildDissolutionClickListener listener, AlertDialogFgm dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        GuildDissolutionOverFragment.triggerDismissGuild(this.listener.fragment);
    }
}
