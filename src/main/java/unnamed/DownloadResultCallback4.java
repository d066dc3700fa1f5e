package unnamed;

import android.view.View;

/**
 * Callback invoked by the download manager to update UI state based on result.
 */
class DownloadResultCallback4 extends ResultCallback {
    /** Back reference to the owning popup to manipulate UI state. */
    final ImageViewerPopup owner;

    /**
     * Construct the callback bound to the provided viewer and calling context.
     *
     * @param viewer owning image viewer popup
     * @param context calling context passed to the base callback
     */
    DownloadResultCallback4(ImageViewerPopup viewer, Object context) {
        super(context);
        this.owner = viewer;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... args) {
        // Progress is hidden on every outcome. Success needs errorCode 0 and the downloaded path
        // at args[1]; imageLoaded is set first so a failed decode does not download again.
        this.owner.progressBar.setVisibility(View.GONE);
        if (errorCode == 0 && args != null && args.length > 1) {
            String imagePath = (String) args[1];
            this.owner.imageLoaded = true;
            this.owner.showImage(imagePath);
        } else {
            ToastDialog.makeText(this.owner.rootView.getContext(), R.string.toast_image_download_failed).dismiss();
        }
    }
}
