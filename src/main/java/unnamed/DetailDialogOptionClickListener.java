/*
 * Handles a tap on one option in the fragment's download dialog. Each instance captures that
 * option's position and collected flag when it is built. A click closes the dialog, then passes
 * both values to the fragment's type-and-welfare update.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class DetailDialogOptionClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;
    final int position;
    final boolean isCollected;

    public DetailDialogOptionClickListener(GameCircleDetailFragment fragment, int position, boolean isCollected) {
        this.fragment = fragment;
        this.position = position;
        this.isCollected = isCollected;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Dismissing first means the update runs with the dialog already closed.
        fragment.downloadDialog.dismiss();
        GameCircleDetailFragment.callUpdateTypeAndWelfare(fragment, position, isCollected);
    }
}
