/*
 * Maps tab views to pager pages by view id and moves the indicator there; ids not listed do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.home.HomePageIndicator;

public class IndicatorTabClickListener implements View.OnClickListener {
	final HomePageIndicator indicator;

	public IndicatorTabClickListener(HomePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_home:
			indicator.setCurrentItem(0);
			break;
		case R.id.tab_friend:
			indicator.setCurrentItem(1);
			break;
		case R.id.tab_guild:
			indicator.setCurrentItem(2);
			break;
		case R.id.tab_happy_city:
			Log.v("j.doe", "home_happy_city onClick!!!");
			// Happy city is page 3 when the game tab is present and page 2 without it, where the
			// later pages sit one index lower.
			if (indicator.tabAdapter.hasHomeGameTab()) {
				indicator.setCurrentItem(3);
			} else {
				indicator.setCurrentItem(2);
			}
			break;
		case R.id.tab_live:
			indicator.setCurrentItem(4);
			break;
		default:
			break;
		}
	}
}
