/*
 * Keeps the panel's dot indicator in step with the pager: only page selection is handled, storing
 * the new index in currentPage and redrawing the dots.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class PageChangeListener3 implements ViewPager.OnPageChangeListener {
    final CallInfoPanel owner;

    PageChangeListener3(CallInfoPanel callInfoPanel) {
        this.owner = callInfoPanel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored first because updateDotIndicator reads currentPage.
        owner.currentPage = position;
        owner.updateDotIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
