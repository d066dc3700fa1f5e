package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;

public class PictureChooseHelper {

    /**
     * Shows the camera or album chooser, and the callback handles the choice. The dialog is shown
     * with an empty tag.
     */
    public static void startFromActivity(FragmentActivity activity,
                                         boolean allowAlbum
    ) {
        PictureChooseEnterDialogFragment dialogFragment = PictureChooseEnterDialogFragment.newInstance();
        ActionCallback2 callback2 = new ActivityPictureChooseCallback(activity, allowAlbum);
        dialogFragment.setCallback(callback2);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        dialogFragment.show(fragmentManager, "");
    }

    /**
     * The fragment must be attached, since its activity's fragment manager hosts the dialog.
     */
    public static void startFromFragment(Fragment fragment, boolean allowAlbum) {
        PictureChooseEnterDialogFragment dialogFragment = PictureChooseEnterDialogFragment.newInstance();
        ActionCallback2 callback2 = new FragmentPictureChooseCallback(fragment, allowAlbum);
        dialogFragment.setCallback(callback2);
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        dialogFragment.show(fragmentManager, "");
    }

}
