/*
 * Refreshes the show activity's info for each newly selected page, except when fromSource is 1,
 * where pages change without calling setInfo. Scroll offsets and scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoShowActivity;

public class PhotoPageListener implements ViewPager.OnPageChangeListener {
    final GuildAlbumPhotoShowActivity activity;
	
	public PhotoPageListener(GuildAlbumPhotoShowActivity activity) 
	{
		this.activity = activity;
	}

	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        if (activity.fromSource != 1)
        {
            activity.setInfo(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
