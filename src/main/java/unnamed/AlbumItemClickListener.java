/*
 * Opens the photo detail screen for the album tapped in the fragment's grid. It looks the album up
 * in the fragment's adapter by the clicked position and passes its id and name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    final GuildAlbumFragment fragment;

    public AlbumItemClickListener(GuildAlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        GuildAlbumInfo info = GuildAlbumFragment.getAlbumAdapter(fragment).getAlbum(position);
        // The activity the fragment is attached to serves as the launch context.
        NavigationUtil.startGuildAlbumPhotoDetailActivity(fragment.getActivity(), info.albumId, info.albumName);
    }
}
