/*
 * Reload button used after a failed backup list load; it reaches the fragment through the callback
 * and calls refreshFragmentList with false.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.TopGameFragment;

class TopGameBackupReloadListener implements View.OnClickListener {
    final TopGameBackupListCallback callback;

    TopGameBackupReloadListener(TopGameBackupListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        TopGameFragment.refreshFragmentList(callback.fragment, false);
    }
}
