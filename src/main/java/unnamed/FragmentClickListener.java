/*
 * Forwards a plain click on a photo fragment's view to that fragment's single-tap callback, if one
 * is set, passing the fragment so the receiver knows which page was tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;

public class FragmentClickListener implements View.OnClickListener
{
    final GuildAlbumPhotoFragment fragment;

    public FragmentClickListener(GuildAlbumPhotoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (GuildAlbumPhotoFragment.getCallback(fragment) != null)
        {
            GuildAlbumPhotoFragment.getCallback(fragment).onSingleTap(fragment);
        }
    }
}
