/*
 * Holds the single image view of an album grid cell, found by id once at creation, together with
 * the fragment that owns the grid.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.rennonix.ga.client.guild.home.other.GuildAlbumHomeFragment;

public class PhotoViewHolder4 extends SimpleViewHolder2 {
    final GuildAlbumHomeFragment fragment;
    public ImageView photoView;

    public PhotoViewHolder4(GuildAlbumHomeFragment guildAlbumHomeFragment, View view) {
        super(view);
        this.fragment = guildAlbumHomeFragment;
        this.photoView = (ImageView) view.findViewById(R.id.image_photo);
    }
}
