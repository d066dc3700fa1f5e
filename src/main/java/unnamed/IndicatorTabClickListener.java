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
		// Maps each tab view to its page index in the adapter's order.
		switch (v.getId()) {
		case R.id.message_tab:
			indicator.setCurrentItem(0);
			break;
		case R.id.guild_tab:
			indicator.setCurrentItem(1);
			break;
		case R.id.game_circle_group:
			indicator.setCurrentItem(2);
			break;
		// Goes to index 3 when the game tab exists, otherwise index 2.
		case R.id.home_happy_city_group:
			Log.v("j.doe", "home_happy_city onClick!!!");
			if (indicator.tabAdapter.hasHomeGameTab()) {
				indicator.setCurrentItem(3);
			} else {
				indicator.setCurrentItem(2);
			}
			break;
		case R.id.myself_tab:
			// Index 4 relies on all five tabs being present.
			indicator.setCurrentItem(4);
			break;
		default:
			break;
		}
	}
}
