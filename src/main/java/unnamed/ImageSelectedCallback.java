package unnamed;

/**
 * Callback fired when a user taps a check icon for an image.
 */
public interface ImageSelectedCallback {

    /**
     * Notify the listener that {@code image} was chosen.
     */
    void onImageSelected(ImageItem image);
}
