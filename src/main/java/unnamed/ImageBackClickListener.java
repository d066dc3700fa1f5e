/*
 * Closes the image detail screen on click through the fragment's finishActivity, but only while
 * the fragment still has an activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.ImageDetailFragment;

public class ImageBackClickListener implements View.OnClickListener {

    final ImageDetailFragment fragment;

    public ImageBackClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.finishActivity();
        }
    }
}
