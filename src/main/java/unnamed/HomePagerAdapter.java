/*
 * Supplies the five home tabs to a ViewPager. A fixed list of fragment classes sets the page
 * order, getItem builds a new fragment for a position and records it in a cache, and getFragmentAt
 * reads that cache so callers can reach the live page.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.GuildMainFragment;
import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.client.message.MessageMainFragment;
import com.rennonix.ga.client.user.info.MySelfFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Order is message, guild, game tab, happy city, myself, giving pages 0 to 4.
	 */
	private List<Class<? extends BaseFragment>> fragmentClasses;
	private FragmentManager fragmentManager;
	/**
	 * Holds the fragment last created for each position; empty until the pager asks for a page.
	 */
	private Map<Integer, Fragment> fragmentCache;
	private List<Class<? extends BaseFragment>> tabClasses;

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
		this.fragmentClasses = new ArrayList<>();
		this.tabClasses = new ArrayList<>();
		this.fragmentCache = new ArrayMap<>();
		this.fragmentManager = fm;
		this.fragmentClasses.add(MessageMainFragment.class);
		this.fragmentClasses.add(GuildMainFragment.class);
		this.fragmentClasses.add(HomeGameTabFragment.class);
		this.fragmentClasses.add(HappyCityFragment.class);
		this.fragmentClasses.add(MySelfFragment.class);
		// The tab list is a copy of the class list, and getCount, getItem and hasHomeGameTab read
		// only the copy.
		this.tabClasses.addAll(this.fragmentClasses);
	}

	/**
	 * Returns null for a position the pager has not built yet.
	 */
	public Fragment getFragmentAt(int index) {
		return this.fragmentCache.get(index);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every notifyDataSetChanged recreates all pages instead of keeping them.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment frag = null;
		Class<? extends BaseFragment> cls = this.tabClasses.get(position);
		if (cls != null) {
			if (cls == MessageMainFragment.class) {
				frag = MessageMainFragment.newInstance();
			} else if (cls == GuildMainFragment.class) {
				frag = GuildMainFragment.newInstance();
			} else if (cls == HomeGameTabFragment.class) {
				frag = HomeGameTabFragment.newInstance();
			} else if (cls == MySelfFragment.class) {
				frag = MySelfFragment.newInstance();
			} else if (cls == HappyCityFragment.class) {
				frag = HappyCityFragment.newInstance();
			}
		}
		// An unmatched or null class falls back to the message fragment rather than returning
		// null.
		if (frag == null) {
			frag = MessageMainFragment.newInstance();
		}
		// Overwrites any earlier entry for the position, as POSITION_NONE makes the pager rebuild
		// pages on each data change.
		this.fragmentCache.put(position, frag);
		return frag;
	}

	@Override
	public int getCount() {
		return this.tabClasses.size();
	}

	public boolean hasHomeGameTab() {
		// indexOf gives -1 when the class is absent.
		return this.tabClasses.indexOf(HomeGameTabFragment.class) >= 0;
	}
}
