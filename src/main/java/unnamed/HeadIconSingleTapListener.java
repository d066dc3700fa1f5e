/*
 * Finishes the head icon activity when the zoomable image view reports a confirmed single tap.
 */
package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * A tap on the head icon closes the screen.
 */
public class HeadIconSingleTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final ActivityUserHeadIcon activity;

    public HeadIconSingleTapListener(ActivityUserHeadIcon activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleTapConfirmed() {
        activity.finish();
    }
}
