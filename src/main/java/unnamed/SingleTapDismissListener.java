package unnamed;

/**
 * Delegates image tap events to hide the bar first and fall back to dismissal.
 */
class SingleTapDismissListener implements OnSingleTapListener {
    final ImageViewerPopup owner;

    SingleTapDismissListener(ImageViewerPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onSingleTap() {
        // Same rule as the click listener: hide the bar first, and dismiss only if none was shown.
        if (!this.owner.hideControlBar()) {
            this.owner.dismissPopup();
        }
    }
}
