/*
 * Retries the member list request when the empty view's reload control is tapped. The view is
 * switched back to loading first, and the fragment is reached through the callback that installed
 * this listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelMemberListFragment;

class ChannelMemberRetryClickListener implements View.OnClickListener {

    final ChannelMemberRequestCallback owner;

    ChannelMemberRetryClickListener(ChannelMemberRequestCallback callback) {
        owner = callback;
    }

    public void onClick(View view) {
        owner.fragment.emptyView.setShowLoading();
        ChannelMemberListFragment.requestMembers(owner.fragment);
    }
}
