/*
 * Wraps a DialogView's primary-button listener so each click runs the caller's listener, if any,
 * and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class DismissingClickListener implements android.view.View.OnClickListener {
    final DialogView owner;
    final android.view.View.OnClickListener listener;

    DismissingClickListener(DialogView view, android.view.View.OnClickListener listener) {
        this.owner = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        android.view.View.OnClickListener l = this.listener;
        if (l != null) {
            l.onClick(view);
        }

        // Runs after the listener, so the listener still sees the dialog attached.
        this.owner.dismiss();
    }
}
