package unnamed;

/**
 * Forwards a single tap on a page to the activity's title and status bar controller.
 */
class TitleBarToggleListener implements OnSingleTapListener {
    final ImagePagerAdapter pagerAdapter;

    TitleBarToggleListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onSingleTap() {
        pagerAdapter.activity.titleBarStatusBarController();
    }
}
