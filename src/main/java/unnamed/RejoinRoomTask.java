/*
 * Retries the SDK room join once per second for as long as the service reports being in a channel
 * but not in the SDK room.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class RejoinRoomTask implements Runnable {
    final GuildChannelManager owner;

    RejoinRoomTask(GuildChannelManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        Log.i(this.owner.className, "retry to join room");
        if(channelService.isInChannel() && !channelService.isInSDKRoom()) {
            channelService.rejoinSDKRoom();
            // Reposts itself, so the loop continues until the condition above turns false on a
            // later run.
            this.owner.postToMainThreadDelayed(this, 1000L);
        }

    }
}
