/*
 * Makes current the indicator page whose index is stored in the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPageIndicator;

public class PageIndicatorClickListener implements android.view.View.OnClickListener
{

    final GuildAlbumPageIndicator indicator;

    public PageIndicatorClickListener(GuildAlbumPageIndicator indicator)
    {
        super();
        this.indicator = indicator;
    }

    public void onClick(View view)
    {
        // The tag must be an Integer; a missing tag throws NullPointerException when it is
        // unboxed.
        int pageIndex = ((Integer)view.getTag()).intValue();
        indicator.setCurrentItem(pageIndex);
    }
}
