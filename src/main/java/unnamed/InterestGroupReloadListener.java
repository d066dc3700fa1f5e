/*
 * Reload click handler set after a failed group search; it repeats the search with the callback's
 * stored location.
 */
package unnamed;

import android.view.View;

class InterestGroupReloadListener implements View.OnClickListener {
    final InterestGroupListCallback owner;

    InterestGroupReloadListener(InterestGroupListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.searchInterestGroupByGameId(owner.location);
    }
}
