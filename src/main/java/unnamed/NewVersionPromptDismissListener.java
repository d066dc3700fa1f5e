/*
 * On closing the install prompt, records through the upgrade service that the prompt was shown;
 * unlike the version-prompt listeners it clears no dialog field on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;

public class NewVersionPromptDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity activity;
    final UpgradeService upgrader;

    public NewVersionPromptDismissListener(HomeActivity activity, UpgradeService upgrader) {
        this.activity = activity;
        this.upgrader = upgrader;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.upgrader.markNewVersionInstallPrompt();
    }
}
