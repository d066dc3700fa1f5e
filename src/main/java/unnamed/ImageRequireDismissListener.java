/*
 * Closes the image-requirements dialog fragment when the bound view is clicked; it keeps no other
 * state.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.dialog.GoddessImageRequireDialogFragment;

public class ImageRequireDismissListener implements View.OnClickListener {
    final GoddessImageRequireDialogFragment fragment;

    public ImageRequireDismissListener(GoddessImageRequireDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismiss();
    }
}
