/*
 * Handles the SDK's quick-join result for a guild channel. Non-zero result values are ignored
 * without logging.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.ttsdk.channel.IChannelSDKEvent;

class QuickJoinEventListener implements IChannelSDKEvent {
    final GuildChannelManager owner;

    QuickJoinEventListener(GuildChannelManager manager) {
        this.owner = manager;
    }

    @Override
    public void onQuickJoinChannel(int result, int errorCode, String message, boolean alreadyInChannel, int channelId) {
        if(result == 0) {
            if(errorCode == 0) {
                // If the session was already in a channel, the worker is restarted and the SDK
                // room is re-entered, with no join event and no detail fetch.
                if(alreadyInChannel) {
                    this.owner.channelWorker.restartWorker();
                    boolean inSdkRoom = this.owner.isInSDKRoom();
                    String tag = this.owner.className;
                    Object[] args = new Object[]{Boolean.valueOf(inSdkRoom), Integer.valueOf(this.owner.getCurrentChannelId())};
                    Log.i(tag, "isInSDKRoom %b %d", args);
                    this.owner.joinSDKRoom(channelId, false);
                } else {
                    String tag = this.owner.className;
                    Object[] args = new Object[]{Integer.valueOf(channelId)};
                    Log.i(tag, "try to join %d after reboot", args);
                    // The channel id is stored before joinSDKRoom, presumably so the
                    // current-channel lookups made during the join see the new id.
                    this.owner.channelCache.setCurrentChannelId(channelId);
                    this.owner.joinSDKRoom(channelId, false);
                    this.owner.channelWorker.stopWorker();
                    this.owner.channelWorker.restartWorker();
                    // Fetches the channel details first; its callback then requests the mic list,
                    // so the two requests happen in order.
                    this.owner.requestChannelDetailInfo(channelId, new RequestMicListCallback(this,this.owner));
                    this.owner.dispatchChannelJoinEvent(errorCode, channelId);
                }
            } else {
                // A non-zero error code means the join failed: cached channel state is dropped,
                // and a left event with -1 is sent.
                this.owner.clearChannelCacheAndLeaveRoom();
                this.owner.dispatchChannelLeftEvent(-1);
            }

            String tag = this.owner.className;
            Object[] args = new Object[]{Integer.valueOf(errorCode), message, Integer.valueOf(channelId)};
            Log.i(tag, "onQuickJoinChannel %d %s %d", args);
        }

    }
}
