/*
 * Relays selection events to a Snackbar: a selected view calls Snackbar.a with 0, and selected
 * indexes drive TransientMessageManager.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback implements SelectionCallback {
    final Snackbar snackbar;

    public SnackbarCallback(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onViewSelected(View view) {
        Snackbar.a(snackbar, 0);
    }

    @Override
    public void onIndexSelected(int index) {
        // Index 0 resumes, and 1 or 2 pause, the entry given by Snackbar.a(snackbar); other
        // indexes do nothing.
        switch (index) {
            case 0:
                TransientMessageManager.getInstance().resume(Snackbar.a(snackbar));
                break;

            case 1:
            case 2:
                TransientMessageManager.getInstance().pause(Snackbar.a(snackbar));
                break;

            default:
                break;
        }
    }
}
