/*
 * Forwards a confirmed single tap on any pager image to the owning activity's title and status bar
 * controller.
 */
package unnamed;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class TitleBarToggleListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final ImagePagerAdapter pagerAdapter;

    TitleBarToggleListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onSingleTapConfirmed() {
        pagerAdapter.activity.titleBarStatusBarController();
    }
}
