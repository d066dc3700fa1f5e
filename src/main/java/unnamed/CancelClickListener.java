/*
 * Close-button handler for DialogView that dismisses its owning dialog.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DialogView owner;

    CancelClickListener(DialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
