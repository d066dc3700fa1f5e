/*
 * Handles the picture source choice. The first option starts the camera; the second opens the
 * picture screen with a copy of the grid's current pictures.
 */
package unnamed;

class PictureChooserCallback implements ActionCallback2 {
    final PictureGridAdapter adapter;

    PictureChooserCallback(PictureGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFirstOptionClick() {
        CameraCapture.startCamera(adapter.activity);
    }

    @Override
    public void onSecondOptionClick() {
        NavigationUtil.startPictureActivityForResultWithClean(adapter.activity, 0, adapter.activity.getString(R.string.title_picture_preview), 0,
                adapter.getPictures(), null, false);
    }
}
