/*
 * Handles the pager's selection check box. A newly checked box adds the current image when fewer
 * than 9 are selected; at 9 the box is unchecked again and a toast states the limit. Unchecking
 * removes the image. The count view refreshes in every case.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.rennonix.ga.client.picture.ImagePagerActivity;

public class ImagePagerCheckClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    public ImagePagerCheckClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        if (cb.isChecked()) {
            if (AlbumManager.getInstance().getSelectedCount() < 9) {
                activity.addChose();
            } else {
                cb.toggle();
                UiHelper.showToastMessage(activity, activity.getString(R.string.picture_count_has_reached_maximum, 9));
            }
        } else {
            activity.removeChose();
        }
        activity.updateChoseNumView();
    }
};
