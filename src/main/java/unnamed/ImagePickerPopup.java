package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup that lets the user pick an image, switching between the images of an album and the album list.
 */
public class ImagePickerPopup extends BaseDialog {

    /**
     * Create the gallery UI content.
     */
    @Override
    public ContentView createContent(Context context) {
        return createImageContent(context);
    }

    public ImagePickerPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * No additional initialization.
     */
    @Override
    protected void initialize() {
    }

    /**
     * Update the album content if it is currently displayed.
     *
     * @param bucketId album id being updated
     * @param album new album data
     */
    public void updateAlbum(String bucketId, PictureBucket album) {
        // Has no effect unless bucketId matches the album currently listed in the picker.
        getContent().updateAlbumIfSelected(bucketId, album);
    }

    /**
     * Populate the folder list with available albums.
     */
    public void setAlbums(List<PictureBucket> albums) {
        getContent().setFolders(albums);
    }

    /**
     * Create the gallery content view.
     */
    public ImagePickerContent createImageContent(Context context) {
        return new ImagePickerContent(context);
    }

    protected ImagePickerContent getContent() {
        // The cast holds because createContent returns an ImagePickerContent; a subclass
        // overriding createContent must keep that type.
        return (ImagePickerContent) this.content;
    }

    /**
     * Refresh albums and show relative to anchor.
     */
    @Override
    public void showAtAnchor(View anchor) {
        ((ImagePickerContent) this.content).refreshContent();
        // Every show reloads albums and resets the list to the all-photos bucket before the window
        // appears.
        super.showAtAnchor(anchor);
    }

    /**
     * Refresh albums and show at explicit location.
     */
    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        ((ImagePickerContent) this.content).refreshContent();
        // Same refresh as showAtAnchor, so both entry points start from fresh album data.
        super.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Register callback executed when user selects an image.
     */
    public void setOnImageSelectedListener(ImageSelectedCallback listener) {
        ((ImagePickerContent) this.content).setOnImageSelectedListener(listener);
    }

    /**
     * Pass the show listener on to the popup window.
     */
    public void setContentAdapter(PopupShowListener adapter) {
        // The listener goes to the popup window itself, not to the picker content.
        super.getPopupWindow().setOnShowListener(adapter);
    }

    @Override
    public void setOnDismissListener2(PopupWindow.OnDismissListener listener) {
        // The dismiss listener is registered on the underlying popup window.
        super.getPopupWindow().setOnDismissListener(listener);
    }
}
