package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;

public class FragmentSingleTapListener implements OnSingleTapListener
{
    final GuildAlbumPhotoFragment fragment;

    public FragmentSingleTapListener(GuildAlbumPhotoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTap()
    {
        // The callback is optional; a tap with none set is ignored. Otherwise the tap is forwarded
        // with this fragment.
        if (GuildAlbumPhotoFragment.getCallback(fragment) != null)
        {
            GuildAlbumPhotoFragment.getCallback(fragment).onSingleTap(fragment);
        }
    }
}
