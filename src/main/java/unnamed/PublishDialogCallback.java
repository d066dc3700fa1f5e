/*
 * Two-option callback. The first option starts the camera through CameraCapture; the second opens
 * the picture activity for a result, passing a copy of the current picture paths from
 * picturesAdapter.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class PublishDialogCallback implements ActionCallback2 {

    final GameCirclesMessagePublishActivity activity;

    public PublishDialogCallback(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstOptionClick() {
        CameraCapture.startCamera(this.activity.activity);
    }

    @Override
    public void onSecondOptionClick() {
        NavigationUtil.startPictureActivityForResultWithClean(this.activity, 0, this.activity.getString(R.string.gallery), 0, this.activity.picturesAdapter.getImagePaths(), null, false);
    }
}
