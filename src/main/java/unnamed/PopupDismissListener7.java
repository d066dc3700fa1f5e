/*
 * When the forced-upgrade dialog closes, clears the activity's reference to it, so the activity no
 * longer holds a dismissed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;

public class PopupDismissListener7 implements DialogInterface.OnDismissListener {
    final HomeActivity activity;

    public PopupDismissListener7(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.forceUpgradeDialog = null;
    }
}
