/*
 * Closes the call-in dialog when the close button is tapped; dismiss also notifies the dialog's
 * listener, if one is set.
 */
package unnamed;

import android.view.View;

class CallInCloseClick implements View.OnClickListener {
    final CallInDialog owner;

    CallInCloseClick(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
