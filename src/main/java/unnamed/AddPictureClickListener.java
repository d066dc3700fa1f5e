/*
 * Reacts to taps on the picture grid. Only the trailing slot opens picture choosing: the keyboard
 * is hidden, and choosePicture runs 100 ms later through ChoosePictureRunnable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class AddPictureClickListener implements View.OnClickListener {

    final GameCirclesMessagePublishActivity activity;

    public AddPictureClickListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the last slot of the adapter is the add-picture button
        if(view.getTag() == null || ((Integer)view.getTag()).intValue() != this.activity.picturesAdapter.getCount() - 1) {
            // The tag holds the slot position. With 3 pictures getCount() is 4, so only tag 3 gets
            // past; untagged views and picture slots return here.
            return;
        }

        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
        // The chooser runs 100 ms after the keyboard is asked to hide, on a Handler bound to the
        // current thread.
        new Handler().postDelayed(new ChoosePictureRunnable(this), 100);
    }
}
