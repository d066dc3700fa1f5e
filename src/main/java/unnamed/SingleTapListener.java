/*
 * Callback that photo fragments use to report a single tap, receiving the fragment that was
 * tapped.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;

public interface SingleTapListener
{
    public abstract void onSingleTap(GuildAlbumPhotoFragment guildalbumphotofragment);
}
