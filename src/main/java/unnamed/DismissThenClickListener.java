/*
 * Confirms clearing the chat: the alert dialog closes, then the detail fragment's helper deletes
 * all of its messages.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DismissThenClickListener implements View.OnClickListener {

    final GuildGroupDetailFragment fragment;
    final AlertDialogFgm dialog;

    public DismissThenClickListener(GuildGroupDetailFragment fragment, AlertDialogFgm dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Deletion starts only after the dialog is dismissed, and no reply is handled here.
        GuildGroupDetailFragment.deleteAllMessagesOf(fragment);
    }

}
