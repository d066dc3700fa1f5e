/*
 * Keeps a MicGridPanel's dot indicator in step with its ViewPager whenever a page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class MicGridPageChangeListener implements ViewPager.OnPageChangeListener {

    final MicGridPanel panel;

    MicGridPageChangeListener(MicGridPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index must be stored before the repaint, because updateIndicatorSelection reads
        // currentPage to choose the highlighted dot.
        this.panel.currentPage = position;
        this.panel.updateIndicatorSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
