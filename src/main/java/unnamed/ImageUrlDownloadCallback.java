/*
 * Completion callback for loading one fragment image. On success it hides progress and caches the
 * loaded url under the key given at construction, so later lookups by that key find it. On failure
 * it hides progress and shows the error placeholder.
 */
package unnamed;

import com.rennonix.ga.client.picture.ImageDetailFragment;

public class ImageUrlDownloadCallback implements ImageLoadListener {
    final ImageDetailFragment fragment;
    final String key;

    public ImageUrlDownloadCallback(ImageDetailFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onLoadSuccess(String url) {
        ImageDetailFragment.hideProgress(fragment);
        ImageDetailFragment.getCacheMap(fragment).put(key, url);
    }

    @Override
    public void onLoadFailed(String url, int errno, String reason) {
        ImageDetailFragment.hideProgress(fragment);
        ImageDetailFragment.showErrorPlaceholder(fragment);
    }
}
