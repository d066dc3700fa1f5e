/*
 * Click listener that calls confirm on the given CropImageActivity for every click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.crop.image.CropImageActivity;

public class CropConfirmListener implements View.OnClickListener {
    private final CropImageActivity activity;

    public CropConfirmListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirm();
    }
}
