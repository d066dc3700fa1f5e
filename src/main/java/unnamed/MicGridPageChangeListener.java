package unnamed;

import android.support.v4.view.ViewPager;

class MicGridPageChangeListener implements ViewPager.OnPageChangeListener {

    final MicGridPanel panel;

    MicGridPageChangeListener(MicGridPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the panel's currentPage in step with the pager, so the dots follow swipes.
        this.panel.currentPage = i;
        this.panel.updateIndicatorSelection();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
