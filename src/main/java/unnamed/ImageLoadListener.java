package unnamed;

/**
 * Told by ImageLoader2 when an image has loaded into its view or failed to load.
 */
public interface ImageLoadListener {
    void onLoadSuccess(String url);

    void onLoadFailed(String url, int errorCode, String errorMsg);
}
