package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.picture.PictureActivity;

final class ActivityPictureChooseCallback implements ActionCallback2 {
    final FragmentActivity activity;
    final boolean allowAlbum;

    ActivityPictureChooseCallback(FragmentActivity activity,
                                  boolean allowAlbum
    ) {
        this.allowAlbum = allowAlbum;
        this.activity = activity;
    }

    @Override
    public void onFirstOptionClick() {
        CameraCapture.startCamera(activity);
    }

    @Override
    public void onSecondOptionClick() {
        // When allowAlbum is true, the album opens in mode 1 with the resource title. When false,
        // it opens in mode 0 with an empty title.
        final boolean needTranslate = allowAlbum;
        final String title = needTranslate ? ResourceHelper.getString(R.string.dialog_button_ok) : "";
        PictureActivity.start(activity, needTranslate ? 1 : 0, title);
    }
}
