/*
 * Handles the two options of a photo-source dialog: the first starts camera capture from the album
 * activity, and the second starts a picture activity for a result.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class PhotoActionCallback implements ActionCallback2
{
    final GuildAlbumPhotoDetailActivity activity;

    public PhotoActionCallback(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFirstOptionClick()
    {
        CameraCapture.startCamera(activity);
    }

    @Override
    public void onSecondOptionClick()
    {
        // The values 2, 0 and null are passed as given, along with an OK label string and the
        // activity's current intent.
        NavigationUtil.startPictureActivityForResult(activity, 2, activity.getString(R.string.dialog_positive_ok), 0, null, activity.getIntent());
    }
}
