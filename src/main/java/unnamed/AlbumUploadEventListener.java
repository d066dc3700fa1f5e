/*
 * Relays photo-upload events into the fragment's upload view and album grid. Progress updates the
 * view and redraws the grid. A result lets the view update its state and finish through a
 * callback. An abort removes the upload and redraws the grid.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.client.guild.album.GuildAlbumFragment;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

public class AlbumUploadEventListener implements IGuildAlbumEvent.IGuildAlbumUploadEvent
{
    final GuildAlbumFragment fragment;

    public AlbumUploadEventListener(GuildAlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int totalSize, int photoSize, int uploadSize, String photoPath)
    {
        // The grid is redrawn after each progress update so album items show the changed upload
        // state.
        GuildAlbumFragment.getUploadManageView(fragment).updateProgress(totalSize, photoSize, uploadSize, photoPath);
        GuildAlbumFragment.getAlbumAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onUploadResult(int id, boolean success)
    {
        // The flag is true only when the upload view is VISIBLE; the callback carries the
        // result and id for cleanup.
        GuildAlbumFragment.getUploadManageView(fragment).updateViewState(id, success, GuildAlbumFragment.getUploadManageView(fragment).getVisibility() == View.VISIBLE, new UploadResultCallback(this, success, id));
    }

    @Override
    public void onAbort(int id)
    {
        GuildAlbumFragment.getUploadManageView(fragment).removeUpload(id);
        GuildAlbumFragment.getAlbumAdapter(fragment).notifyDataSetChanged();
    }
}
