/*
 * Switches the guild gift pager when one of its two tab headers is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.GuildGiftPageIndicator;

public class GiftPageTabListener implements View.OnClickListener {
	final GuildGiftPageIndicator indicator;

	public GiftPageTabListener(GuildGiftPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		// Indexes 0 and 1 match the NewGiftFragment and FindGiftFragment positions in
		// GuildGiftPagerAdapter; other ids are ignored.
		switch (v.getId()) {
			case R.id.gift_new_rel:
				indicator.setCurrentItem(0);
				return;
			case R.id.find_gift_rel:
				indicator.setCurrentItem(1);
				return;
			default:
				return;
		}
	}
}
