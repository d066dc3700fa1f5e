/*
 * Closes the rename text dialog when its cancel control is clicked, without reading or applying
 * the typed text.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

public class CancelEditClickListener implements View.OnClickListener {

    final GuildGroupManageFragment fragment;
    final TTSingleEditTextDialog dialog;

    public CancelEditClickListener(GuildGroupManageFragment guildGroupManageFragment, TTSingleEditTextDialog renameDialog) {
        this.fragment = guildGroupManageFragment;
        this.dialog = renameDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed, and the group name and the fragment stay as they were.
        this.dialog.dismiss();
    }

}
