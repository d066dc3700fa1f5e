/*
 * Cancel-button handler that only dismisses the fragment's download dialog and applies no
 * selection; downloadDialog must be non-null when it is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class DetailDialogCancelClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;

    public DetailDialogCancelClickListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        fragment.downloadDialog.dismiss();
    }
}
