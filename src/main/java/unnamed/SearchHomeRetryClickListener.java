/*
 * Retry button shown after the home screen's channel list failed to load. It reaches the fragment
 * through the failed callback and asks it to reload its admin channels.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.channel.search.UserChannelSearchHomeFragment;

class SearchHomeRetryClickListener implements View.OnClickListener {
    final ChannelSearchHomeResultCallback owner;

    SearchHomeRetryClickListener(ChannelSearchHomeResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UserChannelSearchHomeFragment.refreshAdminChannels(owner.fragment);
    }
}
