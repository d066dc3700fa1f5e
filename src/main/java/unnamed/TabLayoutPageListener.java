/*
 * Keeps a TabLayout in step with a ViewPager. It holds the layout only weakly and tracks the last
 * two scroll states to tell user swipes from programmatic page changes.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

public class TabLayoutPageListener implements ViewPager.OnPageChangeListener {

	private int currentState;

	private final WeakReference layoutRef;

	private int previousState;

	public TabLayoutPageListener(TabLayout tablayout) {
		layoutRef = new WeakReference(tablayout);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		previousState = currentState;
		currentState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		TabLayout tablayout = (TabLayout) layoutRef.get();
		if (tablayout != null) {
			boolean flag;
			// States 1 and 2 are the ViewPager's dragging and settling states; the selected text
			// is updated only while dragging or while settling after a drag.
			if (currentState != 1 && (currentState != 2 || previousState != 1)) {
				flag = false;
			} else {
				flag = true;
			}
			tablayout.setScrollPosition(position, positionOffset, flag);
		}
	}

	@Override
	public void onPageSelected(int i) {
		TabLayout tablayout = (TabLayout) layoutRef.get();
		if (tablayout != null && tablayout.getSelectedTabPosition() != i)
			if (currentState == 0) {
				tablayout.selectTab(tablayout.getTabAt(i), true);
			} else {
				tablayout.selectTab(tablayout.getTabAt(i), false);
			}
	}
}
