/*
 * Keeps the guide page's indicator dots and start button in step with the selected page of the
 * pager. Scroll callbacks are ignored, so the display changes only when a page becomes selected.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.rennonix.ga.client.guidepage.HomePageGuidePageActivity;

public class GuidePageChangeListener implements OnPageChangeListener{
	
	final HomePageGuidePageActivity activity;
	
	public GuidePageChangeListener(HomePageGuidePageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// After the loop, the dot at position is on and every other dot is off.
		for (int i = 0; i < activity.indicatorDots.length; i++) {
			activity.indicatorDots[position].setBackgroundResource(R.drawable.indicator_dot_on);
			if (position != i) {
				activity.indicatorDots[i].setBackgroundResource(R.drawable.indicator_dot_off);
			}
		}
		// The start button shows only on the last page, the one whose index equals the dot count
		// minus one. For example, with 4 dots it shows only at position 3.
		if (position == activity.indicatorDots.length - 1) {
			activity.startButton.setVisibility(View.VISIBLE);
		} else {
			activity.startButton.setVisibility(View.GONE);
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
