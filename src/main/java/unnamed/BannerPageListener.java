/*
 * Keeps the banner fragment's current position in step with the pager. When a page is selected,
 * whether by a swipe or by the auto-scroll handler's setCurrentItem, it stores the position and
 * refreshes the indicator; scroll progress and state callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;

public class BannerPageListener implements ViewPager.OnPageChangeListener {
    final ActivityBannerFragment fragment;

    public BannerPageListener(ActivityBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ActivityBannerFragment.setCurrentPosition(fragment, position);
        ActivityBannerFragment.updateIndicatorSelection(fragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
