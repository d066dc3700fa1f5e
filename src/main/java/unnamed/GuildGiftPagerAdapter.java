/*
 * Supplies the two pages of the guild gift screen: NewGiftFragment at position 0 and
 * FindGiftFragment at position 1.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.client.guild.giftpackage.GuildGiftActivity;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;

public class GuildGiftPagerAdapter extends FragmentPagerAdapter {
	final GuildGiftActivity activity;

	public GuildGiftPagerAdapter(GuildGiftActivity guildGiftActivity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = guildGiftActivity;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new NewGiftFragment();
			case 1:
				return new FindGiftFragment();
			default:
				return new NewGiftFragment();
		}
	}

	@Override
	public int getCount() {
		return 2;
	}
}
