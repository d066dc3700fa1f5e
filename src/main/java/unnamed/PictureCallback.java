/*
 * Host callbacks from the picture grid for single choice taps, send, and showing or hiding the
 * bucket panel.
 */
package unnamed;

public interface PictureCallback {

    void onSingleChooseImageItemClick(int position, ImageItem item);

    void onSendClick();

    void bucketFragmentShow();

    void bucketFragmentHide();
}
