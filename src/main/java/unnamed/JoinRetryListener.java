/*
 * Action for the channel list's loading dialog: it keeps the ids captured when the dialog was
 * built and, on click, asks the adapter to join that channel.
 */
package unnamed;

import android.view.View;

class JoinRetryListener implements View.OnClickListener {

    final ChannelListAdapter2 adapter;
    final int channelId;
    final int displayId;

    JoinRetryListener(ChannelListAdapter2 adapter, int channelId, int displayId) {
        this.adapter = adapter;
        this.channelId = channelId;
        this.displayId = displayId;
    }

    @Override
    public void onClick(View v) {
        adapter.joinChannel(channelId, displayId);
    }
}
