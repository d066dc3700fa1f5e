/*
 * Handles a choice in the fragment's list dialog: the dialog is closed first, then the chosen row
 * is applied.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class ListDialogItemClickListener implements OnItemClickListener {
    final TTListDialog dialog;
    final GuildInformationOverFragment fragment;

    public ListDialogItemClickListener(GuildInformationOverFragment fragment, TTListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.dialog.dismiss();
        // Row 0 calls callModifyVerify with false and row 1 calls it with true; any other position
        // only closes the dialog.
        if (position == 0) {
            GuildInformationOverFragment.callModifyVerify(this.fragment, false);
        } else if (position == 1) {
            GuildInformationOverFragment.callModifyVerify(this.fragment, true);
        }
    }
}
