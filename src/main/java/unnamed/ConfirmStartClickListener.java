/*
 * Handles the dialog's continue button. It closes the dialog, records through TeamVoiceGuidePrefs
 * that the guide dialog was shown, then starts the chosen entry's app via startGame3.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.AppEntry;

class ConfirmStartClickListener implements View.OnClickListener {
    final AppGridPagerAdapter pager;
    final AlertDialogFragment dialog;
    final AppEntry entry;

    ConfirmStartClickListener(AppGridPagerAdapter pager, AlertDialogFragment dialog, AppEntry entry) {
        this.pager = pager;
        this.dialog = dialog;
        this.entry = entry;
    }

    public void onClick(View view) {
        dialog.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceFloatDialogShown();

        this.pager.startGame3(entry.info);
    }
}
