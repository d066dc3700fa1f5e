/*
 * Receives album photo download results for one image detail fragment and updates its display. A
 * result whose URL differs from the fragment's original URL is ignored, so each listener reacts
 * only to its own image. A GIF path shows the animated view and sets the current index to 2. Any
 * other path sets index 0 and loads a still photo. A failed download, or a GIF that cannot be
 * decoded, ends with the error placeholder.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.picture.ImageDetailFragment;
import com.rennonix.ga.service.guild.IGuildAlbumEvent.IGuildAlbumPhotoDownloadEvent;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class ImageDownloadListener implements IGuildAlbumPhotoDownloadEvent {

    final ImageDetailFragment fragment;

    public ImageDownloadListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadSuccess(String originalUrl, String path) {
        if (originalUrl != null && originalUrl.equals(ImageDetailFragment.getOriginalUrl(fragment))) {
            ImageDetailFragment.hideProgress(fragment);
            // The extension check ignores case, so a path ending in .GIF also takes this branch.
            if (path.toLowerCase().endsWith(".gif")) {
                ImageDetailFragment.setCurrentIndex(fragment, 2);
                ImageDetailFragment.getGifImageView(fragment).setVisibility(View.VISIBLE);
                ImageDetailFragment.getImageView(fragment).setVisibility(View.GONE);
                try {
                    GifDrawable gifFromPath = new GifDrawable(path);
                    ImageDetailFragment.getGifImageView(fragment).setImageDrawable(gifFromPath);
                } catch (IOException e) {
                    Log.e(ImageDetailFragment.getFallbackUrl(fragment), "decode gif failed path = " + path);
                    UiHelper.showToastRes(fragment.getActivity(), R.string.image_loading_failed_hint);
                    ImageDetailFragment.showErrorPlaceholder(fragment);
                }
            } else {
                ImageDetailFragment.setCurrentIndex(fragment, 0);
                ImageDetailFragment.loadPhoto(fragment, path, ImageDetailFragment.getOriginalUrl(fragment), ImageDetailFragment.getImageView(fragment));
            }
        }
    }

    @Override
    public void onDownloadFailed(String url, int errCode) {
        // This uses the same URL filter as success, so only a failure for this fragment's image
        // clears its progress.
        if (url != null && url.equals(ImageDetailFragment.getOriginalUrl(fragment))) {
            ImageDetailFragment.hideProgress(fragment);
            ImageDetailFragment.showErrorPlaceholder(fragment);
        }
    }
}
