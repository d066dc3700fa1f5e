/*
 * Reacts to the photo detail screen's two-level menu. The first state returns to normal photo mode
 * with the album name as the title; the second sets a delete title and the right-button text for
 * the current delete mode.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class MenuStateListener2 implements MenuStateListener {

    final GuildAlbumPhotoDetailActivity activity;

    public MenuStateListener2(GuildAlbumPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(MenuState state) {
        if(state == MenuState.FIRST) {
            activity.switchState(PhotoMode.NORMAL);
            activity.setTitleBarTitle(activity.albumName);
        } else if(state == MenuState.SECOND) {
            // Reaching the second menu while still in normal mode sends the screen straight back
            // to the first menu.
            if(activity.photoListState == PhotoMode.NORMAL) {
                activity.switchToFirstMenu();
            } else {
                if(activity.photoListState == PhotoMode.DELETE_ALL_PHOTO)
                    activity.setTitleBarTitle(activity.getString(R.string.guild_album_delete_all_photos));
                else
                if(activity.photoListState == PhotoMode.DELETE_MY_PHOTO)
                    activity.setTitleBarTitle(activity.getString(R.string.guild_album_delete_my_photos));
                activity.prepareTitleBarRightButtonText();
            }
        }
    }
}
