package unnamed;

import android.view.View;

/**
 * Click listener on the control bar that persists the image and hides the controls.
 */
class ShowBarClickListener implements View.OnClickListener {
    final ImageViewerPopup owner;

    ShowBarClickListener(ImageViewerPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onClick(View v) {
        // Any tap on the bar saves; the bar is hidden afterwards even when the save did nothing.
        this.owner.saveImage();
        this.owner.controlBar.setVisibility(View.GONE);
    }
}
