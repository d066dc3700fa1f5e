/*
 * Posted to the main thread after entry into the SDK room succeeds. It turns the microphone on
 * only if the current account is among the channel's mic users, and off otherwise.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class JoinRoomMicTask implements Runnable {
    final RoomEventHandler owner;

    JoinRoomMicTask(RoomEventHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
        boolean onMic = this.owner.owner.channelCache.hasMicUser(this.owner.owner.getMyAccount());
        String tag = this.owner.owner.className;
        // The second logged flag is the microphone state before enableMic changes it.
        Object[] args = new Object[]{Boolean.valueOf(onMic), Boolean.valueOf(VoiceRoomManager.getInstance().isMicOn())};
        Log.i(tag, "onJoinRoom mic %b %b", args);
        if (onMic) {
            this.owner.owner.enableMic(true);
        } else {
            this.owner.owner.enableMic(false);
        }

    }
}
