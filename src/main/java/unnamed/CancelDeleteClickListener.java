/*
 * Dismisses the given alert dialog on click and takes no other action. Unlike
 * ConfirmDeleteClickListener, it never asks the activity to delete a group, so the group stays in
 * place.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class CancelDeleteClickListener implements View.OnClickListener {
    final GuildGameGroupDeleteActivity activity;
    final AlertDialogFragment dialog;

    public CancelDeleteClickListener(GuildGameGroupDeleteActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
