/*
 * Handles item picks in the album detail menu popup. The popup is dismissed first, then the tapped
 * position picks an action on the activity. Any position outside 0 to 2 only closes the menu.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class PhotoMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final GuildAlbumPhotoDetailActivity activity;
    final MenuPopupWindow dialog;

    public PhotoMenuItemClickListener(GuildAlbumPhotoDetailActivity activity, MenuPopupWindow dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        dialog.dismiss();
        // Positions follow the menu order: 0 picks a picture, 1 opens the album info screen, and 2
        // enters delete-all mode.
        switch (position)
        {
            case 0:
                activity.choosePicture();
                break;

            case 1:
                // Request value 0 is passed together with the album's id and name, so the result
                // comes back to this activity.
                NavigationUtil.startGuildAlbumInfoActivityForResult(activity, 0, activity.albumId, activity.albumName);
                break;

            case 2:
                // The state is switched before the second menu is shown, and that menu's right
                // button starts disabled because nothing is selected yet.
                activity.switchState(PhotoMode.DELETE_ALL_PHOTO);
                activity.switchToSecondMenu();
                activity.setRightSecondMenuEnabled(false);
                break;

            default:
                break;
        }
    }
}
