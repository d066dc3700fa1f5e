/*
 * Closes the AlertDialogFgm it was built with each time the wired view is clicked, and does
 * nothing else with the GuildGroupMemberActions it holds.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class OwnerDeleteCancelListener
    implements View.OnClickListener
{
    final GuildGroupMemberActions outer;
    final AlertDialogFgm dialog;

    OwnerDeleteCancelListener(GuildGroupMemberActions outer, AlertDialogFgm dialog)
    {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
