/*
 * Asks the sign-up activity to show its image-requirements dialog when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class ImageRequiredClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public ImageRequiredClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showImageRequiredDialog();
    }
}
