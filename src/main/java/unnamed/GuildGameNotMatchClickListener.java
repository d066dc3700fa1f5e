/*
 * Click handler shared by the views of the not-match screen, dispatching on the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListNotMatchFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class GuildGameNotMatchClickListener implements View.OnClickListener {
    final GuildGameListNotMatchFragment fragment;

    public GuildGameNotMatchClickListener(GuildGameListNotMatchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        AlertDialogFragment dialog;
        // Only the action button (back) and the link (download) act. Other view ids are ignored.
        switch (v.getId()) {
            case R.id.game_not_match_action_button:
                // Back goes through the activity's normal back handling.
                fragment.getActivity().onBackPressed();
                break;
            case R.id.game_list_url_link:
                // The dialog is built from the fragment's game URL and name. Its positive button
                // is then bound so that confirming schedules the download and leaves the screen.
                dialog = DownloadUtils.showDownloadDialog(fragment.getActivity(), fragment.getFragmentManager(), GuildGameListNotMatchFragment.getGameUrl(fragment), GuildGameListNotMatchFragment.getGameName(fragment));

                dialog.setPositiveClickListener(new GuildGameNotMatchConfirmClickListener(this, dialog));
                break;
        }
    }
}
