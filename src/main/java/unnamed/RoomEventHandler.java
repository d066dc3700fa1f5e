/*
 * Turns audio-room SDK callbacks into guild channel state and events. It updates the member count,
 * mic users and talking state in the owner's channelCache, and dispatches the matching
 * notifications. On entry it schedules JoinRoomMicTask to set the microphone. After a failed entry
 * or a disconnect, it asks the owner to retry the join while the user is still in the channel.
 * Mic-mode values 1 and 2 select different handling when someone stops talking.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.zego.RoomUser;

class RoomEventHandler implements AvRoomListener {
    final GuildChannelManager owner;

    RoomEventHandler(GuildChannelManager manager) {
        this.owner = manager;
    }

    @Override
    public void onGetInResult(int result, int code) {
        if (result == 0) {
            // The mic is set on the main thread, after entry succeeds.
            this.owner.postToMainThread(new JoinRoomMicTask(this));
            this.owner.dispatchChannelRoomStartNotification(this.owner.getCurrentChannelAccount(), this.owner.getCurrentChannelName(), false);
        } else {
            Log.i(this.owner.className, "leave room and notify " + this.owner.isInChannel());
            if (this.owner.isInChannel()) {
                // Failed entry triggers a retry only while still in the channel; otherwise nothing
                // is scheduled.
                this.owner.retryJoinSDKRoomIfNeed();
            }
        }

    }

    @Override
    public void onLeft() {
        this.owner.removeChannelRoomNotification();
    }

    @Override
    public void onRoomUsersUpdate(RoomUser[] users, RoomUser[] otherUsers) {
    }

    @Override
    public void onRoomUserUpdateAll(RoomUser[] users) {
        ChannelInfo channel = this.owner.getCurrentChannelInfo();
        if (channel != null) {
            // The pending account set is rebuilt from the full user list each time. The count is
            // then read back from the cache rather than from users.length.
            this.owner.channelCache.clearPendingAccounts();
            RoomUser[] roomUsers = users;
            int length = users.length;

            for(int index = 0; index < length; ++index) {
                RoomUser user = roomUsers[index];
                this.owner.channelCache.addPendingAccount(user.strID);
            }

            int memberCount = this.owner.channelCache.pendingAccountCount();
            channel.setMemberCount(memberCount);
            Log.i(this.owner.className, "onRoomUserUpdateAll " + memberCount);
            this.owner.dispatchUserCountChangeEvent(channel.channelId, memberCount);
        }

    }

    @Override
    public void onSelfBeginTalking() {
        MicUser micUser = this.owner.getOnMicUser(this.owner.getMyAccount());
        if (micUser == null) {
            // With no existing entry, a MicUser is created only in mode 2; in other modes the
            // dispatch below receives null.
            if (this.owner.getMicMode() == 2) {
                micUser = new MicUser(this.owner.getMyInfo());
                this.owner.addOnMicUser(micUser);
            }
        } else {
            micUser.setState(2);
        }

        this.owner.dispatchUserBeginTalkingEvent(micUser);
    }

    @Override
    public void onSelfEndTalking() {
        MicUser micUser;
        // In mode 1 the user stays on the mic in state 1, and a get-mic event is also sent. In
        // other modes the entry is removed from the cache without a notification.
        if (this.owner.getMicMode() == 1) {
            micUser = this.owner.getOnMicUser(this.owner.getMyAccount());
            if (micUser != null) {
                micUser.setState(1);
                this.owner.dispatchUserEndTalkingEvent(micUser);
                this.owner.dispatchUserGetMicEvent(micUser);
            }
        } else {
            micUser = this.owner.getOnMicUser(this.owner.getMyAccount());
            if (micUser != null) {
                this.owner.channelCache.removeMicUser(micUser.getAccount());
            }

            this.owner.dispatchUserEndTalkingEvent(micUser);
        }

    }

    @Override
    public void onOthersBeginTalking(RoomUser user) {
        MicUser micUser = this.owner.getOnMicUser(user.strID);
        if (micUser == null) {
            // Another user who starts talking is added as a mic user if not already present,
            // whatever the mode.
            micUser = new MicUser(user);
            this.owner.addOnMicUser(micUser);
        }

        micUser.setState(2);
        this.owner.dispatchUserBeginTalkingEvent(micUser);
    }

    @Override
    public void onOthersEndTalking(RoomUser user) {
        MicUser micUser;
        if (this.owner.getMicMode() == 1) {
            micUser = this.owner.getOnMicUser(user.strID);
            if (micUser != null) {
                micUser.setState(1);
                this.owner.dispatchUserEndTalkingEvent(micUser);
            }
        } else {
            micUser = this.owner.getOnMicUser(user.strID);
            if (micUser != null) {
                // Outside mode 1, the user is removed with a notification before the end-talking
                // event goes out.
                this.owner.removeOnMicUserAndNotify(micUser.getAccount());
                micUser.setState(1);
                this.owner.dispatchUserEndTalkingEvent(micUser);
            }
        }

    }

    @Override
    public void onDisconnected(int reason) {
        String tag = this.owner.className;
        Object[] args = new Object[]{Integer.valueOf(this.owner.getCurrentChannelId())};
        Log.d(tag, "onDisconnected %d", args);
        this.owner.dispatchChannelDisconnectNotification(this.owner.getCurrentChannelAccount(), this.owner.getCurrentChannelName());
        if (this.owner.isInChannel()) {
            // The SDK room is left before the retry, so the rejoin starts from a clean room state.
            this.owner.leaveRoomSdk();
            this.owner.retryJoinSDKRoomIfNeed();
        }

    }

    @Override
    public void onError(int code, String message) {
        String tag = this.owner.className;
        StringBuilder builder = new StringBuilder();
        Log.d(tag, builder.append("onError ").append(code).append("; ").append(message).toString());
    }

    @Override
    public void onAvTypeChanged() {
        Log.d(this.owner.className, "onForceQuit " + this.owner.getCurrentChannelId());
        if (this.owner.isInChannel()) {
            // The quit happens only while in a channel, but the cache is cleared either way.
            this.owner.quitChannel(this.owner.getCurrentChannelId(), null);
        }

        this.owner.clearCurrentChannelCache();
    }
}
