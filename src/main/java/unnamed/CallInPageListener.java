/*
 * Re-evaluates which call-in arrows are enabled each time the pager selects a new page, whether by
 * a swipe or by the arrow buttons; scroll progress and state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class CallInPageListener implements ViewPager.OnPageChangeListener {
    final CallInDialog owner;

    CallInPageListener(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.updateArrows();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
