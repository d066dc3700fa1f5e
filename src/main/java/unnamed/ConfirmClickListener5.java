/*
 * Forwards a confirm-button click to the ConfirmView's callback, which is read at click time, so
 * setting it later still works; with no callback the click does nothing.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener5 implements View.OnClickListener {

    final ConfirmView confirmView;

    ConfirmClickListener5(ConfirmView confirmView) {
        this.confirmView = confirmView;
    }

    @Override
    public void onClick(View v) {
        if (confirmView.callback != null) {
            confirmView.callback.onConfirm();
        }
    }

}
