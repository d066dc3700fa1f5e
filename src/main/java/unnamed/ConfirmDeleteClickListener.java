/*
 * Confirms deletion of one group. On click it closes the dialog, then asks the activity to delete
 * the group. The group id is taken from the GuildGroupInfo captured when this listener was built,
 * not read again at click time.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    final GuildGameGroupDeleteActivity activity;
    final AlertDialogFragment dialog;
    final GuildGroupInfo info;

    public ConfirmDeleteClickListener(GuildGameGroupDeleteActivity activity, AlertDialogFragment dialog, GuildGroupInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.deleteGroup(info.groupId);
    }
}
