/*
 * Switches the activity's bucket fragment on any click of its view, without checking the view's
 * id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.PictureActivity;

public class PictureBucketClickListener implements View.OnClickListener {

    final PictureActivity activity;

    public PictureBucketClickListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchBucketFragment();
    }
};
