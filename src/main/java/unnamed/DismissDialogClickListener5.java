/*
 * Closes an alert dialog fragment when one of its buttons is clicked, and leaves the group
 * management screen unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class DismissDialogClickListener5 implements View.OnClickListener {
    final GuildGroupManageFragment fragment;
    final AlertDialogFragment dialog;

    public DismissDialogClickListener5(GuildGroupManageFragment fragment, AlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing the dialog is the only effect of the click.
        this.dialog.dismiss();
    }

}
