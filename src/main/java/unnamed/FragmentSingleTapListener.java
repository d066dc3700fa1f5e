/*
 * Forwards a confirmed single tap from the zoomable image view to the fragment's callback, the
 * same way FragmentClickListener forwards ordinary clicks.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class FragmentSingleTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener
{
    final GuildAlbumPhotoFragment fragment;

    public FragmentSingleTapListener(GuildAlbumPhotoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapConfirmed()
    {
        // With no callback set, the tap is ignored.
        if (GuildAlbumPhotoFragment.getCallback(fragment) != null)
        {
            GuildAlbumPhotoFragment.getCallback(fragment).onSingleTap(fragment);
        }
    }
}
