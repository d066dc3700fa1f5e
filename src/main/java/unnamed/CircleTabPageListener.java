/*
 * Keeps the fragment's banner and view pager in step with the tab strip. Selecting a tab updates
 * the banner for that tab and moves the pager to the same position; unselect and reselect do
 * nothing.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleTabPageListener implements TabLayout.OnTabSelectedListener {

    final GameCircleDetailFragment fragment;

    public CircleTabPageListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabLayoutTab) {
        GameCircleDetailFragment.callUpdateBanner(fragment, tabLayoutTab);
        // false switches pages without the smooth-scroll animation, so the page index simply
        // matches the tab's position.
        GameCircleDetailFragment.getViewPager(fragment).setCurrentItem(tabLayoutTab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabLayoutTab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabLayoutTab) {
    }
}
