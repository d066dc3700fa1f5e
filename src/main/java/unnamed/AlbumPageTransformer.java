/*
 * Fades ViewPager pages by their offset from the centre. Pages more than one page away on either
 * side are hidden, and nearer pages get an alpha between 0.4 and about 1.0.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumActivity;

public class AlbumPageTransformer implements ViewPager.PageTransformer
{
    final GuildAlbumActivity activity;

    public AlbumPageTransformer(GuildAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position)
    {
        page.getWidth();
        page.getHeight();
        if (position < -1.0F)
        {
            page.setAlpha(0.0F);
        }
        else if (position <= 1.0F)
        {
            float scaleFactor = Math.max(0.85F, 1.0F - Math.abs(position));
            // The factor runs from 0.85 to 1.0. For example, position 0.1 gives factor 0.9 and
            // alpha (0.05/0.15)*0.6+0.4 = 0.6, and any offset of 0.15 or more gives 0.4.
            page.setAlpha((scaleFactor - 0.85F) / 0.14999998F * 0.6F + 0.4F);
        }
        else
        {
            page.setAlpha(0.0F);
        }
    }
}
