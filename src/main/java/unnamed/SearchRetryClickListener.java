/*
 * Retry button shown after a failed channel search. It reruns the search on the same fragment with
 * the keyword that failed, both taken from the failed callback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.channel.search.UserChannelSearchFragment;

class SearchRetryClickListener implements View.OnClickListener {
    final ChannelSearchResultCallback owner;

    SearchRetryClickListener(ChannelSearchResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UserChannelSearchFragment.doSearch(owner.fragment, owner.keyword);
    }
}
