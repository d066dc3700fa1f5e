package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.picture.PictureActivity;

final class FragmentPictureChooseCallback implements ActionCallback2 {

    final Fragment fragment;
    final boolean allowAlbum;

    FragmentPictureChooseCallback(Fragment fragment,
                                  boolean allowAlbum
    ) {
        this.allowAlbum = allowAlbum;
        this.fragment = fragment;
    }

    @Override
    public void onFirstOptionClick() {
        CameraCapture.startCamera(fragment);
    }

    @Override
    public void onSecondOptionClick() {
        // Uses the same mapping as ActivityPictureChooseCallback: true gives mode 1 and the
        // resource title, false gives mode 0 and "".
        final boolean needTranslate = allowAlbum;
        final String title = needTranslate ? ResourceHelper.getString(R.string.dialog_button_ok) : "";
        PictureActivity.startFromFragment(fragment,
                needTranslate ? 1 : 0, title);
    }
}
