/*
 * Reload button action after a failed channel list load: it puts the callback's fragment's empty
 * view into its loading state, then refreshes the list.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomListFragment;

class ChannelReloadListener implements View.OnClickListener {
    final ChannelListCallback2 callback;

    ChannelReloadListener(ChannelListCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.emptyView.setShowLoading();
        ChannelRoomListFragment.refreshList(callback.fragment);
    }
}
