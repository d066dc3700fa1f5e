/*
 * Reload button wired after a failed top game list load; it reaches the fragment through
 * TopGameListCallback and calls refreshFragmentList with false.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.TopGameFragment;

class TopGameReloadListener implements View.OnClickListener {
    final TopGameListCallback callback;

    TopGameReloadListener(TopGameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        TopGameFragment.refreshFragmentList(callback.fragment, false);
    }
}
