/*
 * Click handler that asks the fragment to quit its circle and then dismisses the fragment's follow
 * dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class DetailCloseClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;

    public DetailCloseClickListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        GameCircleDetailFragment.callQuitCircle(fragment);
        // followDialog must be non-null when this button is clicked.
        fragment.followDialog.dismiss();
    }
}
