/*
 * Confirm button handler for WheelPickerPopup: it dismisses the popup first, then passes the click
 * on to the popup's confirm listener if one was set.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener3 implements View.OnClickListener {
    final WheelPickerPopup owner;

    ConfirmClickListener3(WheelPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.confirmListener != null) {
            owner.confirmListener.onClick(v);
        }
    }
}
