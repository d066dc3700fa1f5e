/*
 * Click handler that only asks the activity to show its delete-photo confirmation dialog; it
 * deletes nothing itself.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class DeletePhotoClickListener implements View.OnClickListener
{
    final GuildAlbumPhotoDetailActivity activity;

    public DeletePhotoClickListener(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showDeletePhotoConfirmDialog();
    }
}
