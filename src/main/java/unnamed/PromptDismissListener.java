/*
 * On dismissal of the new-version dialog, marks the prompt as shown through the upgrade service,
 * then clears the activity's dialog field so no closed dialog stays referenced.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;

public class PromptDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity activity;
    final UpgradeService upgrader;

    public PromptDismissListener(HomeActivity activity, UpgradeService upgrader) {
        this.activity = activity;
        this.upgrader = upgrader;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.upgrader.markNewAppVersionPrompt();
        activity.newAppVersionDialog = null;
    }
}
