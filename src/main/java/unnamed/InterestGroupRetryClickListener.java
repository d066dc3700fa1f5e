/*
 * Retries a failed interest group search: it signals the fragment's child refresh, then searches
 * again with the location held by the failed callback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.interest.group.InterestGroupFragment;

class InterestGroupRetryClickListener implements View.OnClickListener {
    final InterestGroupLoadCallback callback;

    InterestGroupRetryClickListener(InterestGroupLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.notifyChildRefresh();
        InterestGroupFragment.searchByLocation(callback.fragment, callback.location);
    }
}
