/*
 * Links one upload item's view visibility to the control view's buttons listener at that item's
 * position. A shown view calls onTabUnselected, and a hidden view calls onTabSelected. Each call
 * is skipped when no listener is set, and the listener is fetched again for the call.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoUploadManageControlView;

public class UploadItemActionListener implements ViewActionListener
{
    final GuildAlbumPhotoUploadManageControlView view;
    final int position;

    public UploadItemActionListener(GuildAlbumPhotoUploadManageControlView view, int position)
    {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onViewShown(View v)
    {
        if (GuildAlbumPhotoUploadManageControlView.getControllerButtonsListener(view) != null)
        {
            GuildAlbumPhotoUploadManageControlView.getControllerButtonsListener(view).onTabUnselected(position);
        }
    }

    @Override
    public void onViewHidden(View v)
    {
        if (GuildAlbumPhotoUploadManageControlView.getControllerButtonsListener(view) != null)
        {
            GuildAlbumPhotoUploadManageControlView.getControllerButtonsListener(view).onTabSelected(position);
        }
    }
}
