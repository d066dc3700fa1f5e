/*
 * Receives ViewPager page events for the album activity. Both scroll callbacks are empty, and page
 * selection switches on the index but runs no code for any value.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.guild.album.GuildAlbumActivity;

public class GuildAlbumPageChangeListener implements ViewPager.OnPageChangeListener
{
    final GuildAlbumActivity activity;

    public GuildAlbumPageChangeListener(GuildAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int value)
    {
        switch(value)
        {
        case 0:
        default:
        }
    }
}
