/*
 * Confirm handler for the not-match download dialog: it closes the dialog, schedules a download of
 * the fragment's game URL, name and id, then goes back.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListNotMatchFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class GuildGameNotMatchConfirmClickListener implements View.OnClickListener {

    final GuildGameNotMatchClickListener parent;
    final AlertDialogFragment dialog;

    GuildGameNotMatchConfirmClickListener(GuildGameNotMatchClickListener parent, AlertDialogFragment dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();

        // The fragment must still be attached here, or getActivity() returns null.
        DownloadUtils.scheduleDownload(parent.fragment.getActivity(), GuildGameListNotMatchFragment.getGameUrl(parent.fragment), GuildGameListNotMatchFragment.getGameName(parent.fragment), GuildGameListNotMatchFragment.getGameId(parent.fragment));

        parent.fragment.getActivity().onBackPressed();
    }
}
