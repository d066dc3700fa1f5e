/*
 * Does the same exit as the back button, but on a confirmed single tap on the zoomable image, and
 * only while the fragment is still attached to an activity.
 */
package unnamed;

import com.rennonix.ga.client.picture.ImageDetailFragment;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageBackListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {

    final ImageDetailFragment fragment;

    public ImageBackListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onSingleTapConfirmed() {
        if (fragment.getActivity() != null) {
            fragment.finishActivity();
        }
    }
}
