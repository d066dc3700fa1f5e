/*
 * Pager adapter with exactly one page, an album fragment built with the upload flag given at
 * construction.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;

public class AlbumPagerAdapter extends FragmentPagerAdapter {
	private boolean forUpload = false;

	public AlbumPagerAdapter(FragmentManager fm, boolean forUpload) {
		super(fm);
		this.forUpload = forUpload;
	}

	public Fragment getItem(int position) {
		// Ignores the position and builds a new fragment instance on each call.
		return GuildAlbumFragment.newInstance(this.forUpload);
	}

	public int getCount() {
		return 1;
	}
}
