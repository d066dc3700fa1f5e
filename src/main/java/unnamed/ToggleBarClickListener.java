package unnamed;

import android.view.View;

/**
 * Handles single click events that hide the control bar or dismiss the popup.
 */
class ToggleBarClickListener implements View.OnClickListener {
    final ImageViewerPopup owner;

    ToggleBarClickListener(ImageViewerPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onClick(View v) {
        // The first tap hides a visible control bar; only a tap while no bar is showing dismisses
        // the popup.
        if (!this.owner.hideControlBar()) {
            this.owner.dismissPopup();
        }
    }
}
