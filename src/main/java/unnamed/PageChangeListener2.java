/*
 * Keeps ExpressionPanel's dots in step with the pager on each page selection; scroll events are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    private final ExpressionPanel panel;

    PageChangeListener2(ExpressionPanel holder) {
        this.panel = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Must be set before updateDots, which reads currentPage to choose the adapter and the
        // highlighted dot.
        panel.currentPage = position;
        panel.updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
