/*
 * Handles the dialog's voice help button. It closes the dialog, records through
 * TeamVoiceGuidePrefs that the guide dialog was shown, and opens the floating voice help screen
 * from the pager's activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.ActFloatVoiceHelp;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class VoiceHelpClickListener implements View.OnClickListener {
    final AppGridPagerAdapter pager;
    final AlertDialogFragment dialog;

    VoiceHelpClickListener(AppGridPagerAdapter pager, AlertDialogFragment dialog) {
        this.pager = pager;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceFloatDialogShown();
        ActFloatVoiceHelp.start(this.pager.activity);
    }
}
