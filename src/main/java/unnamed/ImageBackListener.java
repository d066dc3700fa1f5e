package unnamed;

import com.rennonix.ga.client.picture.ImageDetailFragment;

public class ImageBackListener implements OnSingleTapListener {

    final ImageDetailFragment fragment;

    public ImageBackListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onSingleTap() {
        // Finishes only while the fragment is attached, since a detached fragment has no activity
        // to finish.
        if (fragment.getActivity() != null) {
            fragment.finishActivity();
        }
    }
}
