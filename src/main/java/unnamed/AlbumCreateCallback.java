/*
 * Handles the reply to an album-creation request: on success it reads the new album from the first
 * result argument, opens the upload screen or the album detail screen, and closes the create
 * screen. Any other reply shows an error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildAlbumInfo;

class AlbumCreateCallback extends ResultCallback
{
    final AlbumCreateClickListener listener;

    AlbumCreateCallback(AlbumCreateClickListener target, Object arg)
    {
        super(arg);
        this.listener = target;
    }

    @Override
    public void onResult(int code, String msg, Object... args)
    {
        // Success needs code 0 and at least one argument; a zero code with no arguments takes the
        // error branch.
        if (code == 0 && args != null && args.length > 0)
        {
            GuildAlbumInfo info = (GuildAlbumInfo)args[0];
            // actionTarget 2 opens the upload screen for the new album; any other value opens its
            // detail screen.
            if (listener.activity.actionTarget == 2)
            {
                NavigationUtil.startGuildAlbumUploadPhotoActivityWithAlbum(listener.activity, info.albumId, listener.activity.albumName, true);
            }
            else
            {
                NavigationUtil.startGuildAlbumPhotoDetailActivity(listener.activity, info.albumId, listener.activity.albumName);
            }
            listener.activity.finish();
        }
        else
        {
            UiHelper.showErrorToastWithCode(listener.activity, code, msg);
        }
    }
}
