/*
 * Runs when the upload view finishes handling an upload result. For a successful upload it removes
 * the photo's entry, redraws the album grid and reloads the album list; failed uploads stay in the
 * view.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;

class UploadResultCallback implements CompletionCallback
{
    final AlbumUploadEventListener uploadListener;
    final boolean success;
    final int photoId;

    UploadResultCallback(AlbumUploadEventListener this_, boolean success, int id)
    {
        this.uploadListener = this_;
        this.success = success;
        this.photoId = id;
    }

    @Override
    public void onComplete()
    {
        if (this.success)
        {
            GuildAlbumFragment.getUploadManageView(this.uploadListener.fragment).removeUpload(this.photoId);
            GuildAlbumFragment.getAlbumAdapter(this.uploadListener.fragment).notifyDataSetChanged();
            GuildAlbumFragment.refreshAlbumList(this.uploadListener.fragment);
        }
    }
}
