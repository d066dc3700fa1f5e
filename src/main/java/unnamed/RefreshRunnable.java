/*
 * Runnable that, when run, puts the activity's photo grid view into its pull-to-refresh refreshing
 * state.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class RefreshRunnable implements Runnable
{
    final GuildAlbumPhotoDetailActivity activity;

    public RefreshRunnable(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.photoGridView.setRefreshing();
    }
}
