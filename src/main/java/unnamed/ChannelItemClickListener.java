/*
 * Handles a tap on a channel row; only rows of type 1 react, so the type 0 headers built by
 * ChannelListPresenter are ignored. Tapping the channel the user is already in opens it, tapping
 * another channel while in a channel or a team voice room opens the presenter's popup first, and
 * otherwise the selection goes straight to the panel listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class ChannelItemClickListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final int position;

    ChannelItemClickListener(ChannelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChannelInfo item = this.adapter.getChannel(this.position);
        if (item.getChannelType() == 1) {
            int channelId = item.getChannelId();

            boolean inChannel = ManagerProxy.getManager(ChannelService.class).isInChannel();
            boolean inRoom = ManagerProxy.getManager(TeamVoiceService.class).isInRoom();
            if (inChannel) {
                // Only a match with the current channel id opens it directly; a different channel
                // goes through the popup.
                if (channelId == ManagerProxy.getManager(ChannelService.class).getCurrentChannelId()) {
                    this.adapter.presenter.openChannel(channelId);
                } else {
                    this.adapter.presenter.showPopupFor(channelId);
                }

            } else if (inRoom) {
                this.adapter.presenter.showPopupFor(channelId);
            } else {
                this.adapter.presenter.notifyChannelSelected(channelId);
            }
        }
    }
}
