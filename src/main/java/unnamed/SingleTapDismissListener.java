package unnamed;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Delegates image tap events to hide the bar first and fall back to dismissal.
 */
class SingleTapDismissListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final ImageViewerPopup owner;

    SingleTapDismissListener(ImageViewerPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onSingleTapConfirmed() {
        // Same rule as the click listener: hide the bar first, and dismiss only if none was shown.
        if (!this.owner.hideControlBar()) {
            this.owner.dismissPopup();
        }
    }
}
