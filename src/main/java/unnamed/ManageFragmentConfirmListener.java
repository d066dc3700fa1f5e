/*
 * Confirm-button handler of the manage fragment's alert. It closes the alert first, then passes
 * the fragment to the static dismissGroup2 helper.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class ManageFragmentConfirmListener implements View.OnClickListener {

    final GuildGroupManageFragment fragment;
    final AlertDialogFragment dialog;

    public ManageFragmentConfirmListener(GuildGroupManageFragment fragment, AlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        GuildGroupManageFragment.dismissGroup2(fragment);
    }
}
