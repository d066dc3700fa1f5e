/*
 * Handles the pager's bottom and back buttons. The bottom button returns RESULT_OK with the
 * activity's preType. If nothing is selected at that point, it first selects the image on screen,
 * so confirming with an empty selection picks the current picture. Back defers to the activity's
 * back method.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.picture.ImagePagerActivity;

public class ImagePagerClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    public ImagePagerClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                if (AlbumManager.getInstance().isSelectionEmpty()) {
                    AlbumManager.getInstance().addSelectedImage(activity.images.get(activity.currentPosition));
                }
                // The launching intent is reused as the result, so its original extras also go
                // back to the caller.
                Intent intent = activity.getIntent();
                intent.putExtra("preType", activity.preType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.back_btn:
                activity.back();
                break;
        }
    }
}
