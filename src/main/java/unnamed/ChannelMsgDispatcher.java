/*
 * Orders and applies incoming channel messages. ChannelMsgWorker moves messages from msgQueue into
 * pendingMsg and dispatches them when their seq follows lastSeq; otherwise it asks the manager for
 * the missing range. ChannelMsgRequestCallback feeds the fetched pack into handleMsgPack and wakes
 * the worker. dispatchChannelMsg turns each message type into ChannelCache updates and manager
 * events. stopWorker empties the queue and resets lastSeq to -1, so the next worker accepts its
 * first message at any seq.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.channel.ChannelConfig;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class ChannelMsgDispatcher {
    final GuildChannelManager channel;
    /**
     * Consecutive failed fetches counted by the callback; reset on success or after the fourth
     * failure.
     */
    int retryCount;
    private final int maxRetries;
    private ChannelMsgWorker worker;
    /**
     * -1 means nothing handled yet, which turns off the worker's gap check.
     */
    int lastSeq;
    /**
     * Taken from the queue but not yet dispatched; stays set across fetches so the same message is
     * checked again afterwards.
     */
    ChannelMessage pendingMsg;
    BlockingQueue<ChannelMessage> msgQueue;
    /**
     * Forces a fetch starting at lastSeq with an end of 0 at the worker's next check; cleared by
     * the request callback.
     */
    boolean needResync;

    ChannelMsgDispatcher(GuildChannelManager guildChannelManager) {
        this.channel = guildChannelManager;
        this.maxRetries = 3;
        this.lastSeq = -1;
        this.retryCount = 0;
        this.pendingMsg = null;
        this.needResync = false;
        this.msgQueue = new LinkedBlockingQueue();
    }

    /**
     * Unlike stopWorker, this keeps the queue and lastSeq; an interrupted join is ignored.
     */
    final void restartWorker() {
        if (this.worker != null && this.worker.isAlive() && !this.worker.stopped) {
            try {
                this.worker.stopped = true;
                this.worker.interrupt();
                this.worker.join();
            } catch (InterruptedException e) {
            }
        }
        this.worker = new ChannelMsgWorker(this);
        this.worker.stopped = false;
        this.worker.start();
    }

    final void stopWorker() {
        if (this.worker != null) {
            try {
                this.worker.stopped = true;
                this.worker.interrupt();
                this.worker.join();
            } catch (InterruptedException e) {
                Log.e(this.channel.className, e);
            }
        }
        this.msgQueue.clear();
        this.lastSeq = -1;
        this.worker = null;
    }

    final void requestResync() {
        // Only inside a channel; the interrupt wakes the worker from take or wait.
        if (this.channel.isInChannel()) {
            this.needResync = true;
            this.worker.interrupt();
        }
    }

    final void handleMsgPack(ChannelMsgPack channelMsgPack) {
        // A non-null snapshot makes dispatchChannelMsg skip messages of types 4 and 5.
        boolean hasSnapshot = channelMsgPack.snapshot != null;
        this.channel.channelCache.setMemberCount(channelMsgPack.channelId, channelMsgPack.memberCount);
        this.channel.dispatchUserCountChangeEvent(channelMsgPack.channelId, channelMsgPack.memberCount);
        for (ClientInfo clientInfo : channelMsgPack.messages) {
            ChannelMessage channelMessage = new ChannelMessage(clientInfo);
            // The first invalid message ends the loop, and the rest of the pack is not dispatched;
            // lastSeq still jumps to the pack's value.
            if (!this.channel.checkChannelValid(channelMessage)) {
                break;
            }
            dispatchChannelMsg(channelMessage, hasSnapshot);
        }
        // While the loop runs, the seq filter in dispatchChannelMsg compares against the old
        // lastSeq.
        this.lastSeq = channelMsgPack.lastSeq;
    }

    final void dispatchChannelMsg(ChannelMessage channelMessage, boolean hasSnapshot) {
        Log.d(this.channel.className, "channel message [%s]", channelMessage);
        // Older and already handled messages are dropped, e.g. with lastSeq 10, seq 9 and 10 are
        // dropped and 11 is handled.
        if (channelMessage.seq > this.lastSeq) {
            switch (channelMessage.type) {
                case 2:
                case 3:
                    // Types 2 and 3 do nothing unless getChannelInfo returns an info; after the
                    // break they are also dispatched and buffered.
                    ChannelInfo channelInfo = this.channel.getChannelInfo(channelMessage.channelId);
                    if (channelInfo != null) {
                        // Type 2 adds the account and type 3 removes it, unless it is the own
                        // account, with its mic entry; the count is the pending set size, so 3
                        // accounts followed by a type 3 for another account give 2.
                        if (channelMessage.type == 2) {
                            this.channel.channelCache.addPendingAccount(channelMessage.account);
                        } else if (!channelMessage.account.equals(this.channel.getMyAccount())) {
                            this.channel.channelCache.removePendingAccount(channelMessage.account);
                            this.channel.removeOnMicUserAndNotify(channelMessage.account);
                        }
                        int pendingAccountCount = this.channel.channelCache.pendingAccountCount();
                        channelInfo.setMemberCount(pendingAccountCount);
                        this.channel.dispatchUserCountChangeEvent(channelMessage.channelId, pendingAccountCount);
                    }
                    break;
                case 4:
                    // With a snapshot the message is neither dispatched nor buffered.
                    if (!hasSnapshot) {
                        MicUser micUser = new MicUser(channelMessage.uid, channelMessage.account, channelMessage.nickname);
                        this.channel.channelCache.putMicUser(micUser);
                        this.channel.dispatchUserGetMicEvent(micUser);
                        this.channel.dispatchChannelMessage(channelMessage.channelId, channelMessage);
                        this.channel.channelCache.addChannelMessage(channelMessage.channelId, channelMessage);
                        return;
                    }
                    return;
                case 5:
                    if (!hasSnapshot) {
                        this.channel.removeOnMicUserAndNotify(channelMessage.account);
                        this.channel.dispatchChannelMessage(channelMessage.channelId, channelMessage);
                        this.channel.channelCache.addChannelMessage(channelMessage.channelId, channelMessage);
                        return;
                    }
                    return;
                case 11:
                    // A targetUid equal to the own uid from AccountService turns the own mic off
                    // before the mic entry is removed.
                    if (channelMessage.targetUid == ManagerProxy.getManager(AccountService.class).getMyUid()) {
                        this.channel.enableMic(false);
                    }
                    MicUser removedMicUser = this.channel.channelCache.removeMicUserByUid(channelMessage.targetUid);
                    if (removedMicUser != null) {
                        this.channel.dispatchKickMicEvent(removedMicUser);
                    }
                    this.channel.dispatchChannelMessage(channelMessage.channelId, channelMessage);
                    this.channel.channelCache.addChannelMessage(channelMessage.channelId, channelMessage);
                    return;
                case 13:
                    if (channelMessage.uid != this.channel.getMyUid()) {
                        // Only other users' messages change the count; own lock events are still
                        // dispatched.
                        this.channel.channelCache.setLockCount(this.channel.channelCache.getLockCount() + 1);
                    }
                    this.channel.dispatchLockMicEvent();
                    this.channel.dispatchChannelMessage(channelMessage.channelId, channelMessage);
                    this.channel.channelCache.addChannelMessage(channelMessage.channelId, channelMessage);
                    return;
                case 14:
                    if (channelMessage.uid != this.channel.getMyUid()) {
                        this.channel.channelCache.setLockCount(this.channel.channelCache.getLockCount() - 1);
                    }
                    this.channel.dispatchUnlockMicEvent();
                    this.channel.dispatchChannelMessage(channelMessage.channelId, channelMessage);
                    this.channel.channelCache.addChannelMessage(channelMessage.channelId, channelMessage);
                    return;
                case 15:
                    Log.d(this.channel.className, channelMessage.content);
                    // The content is parsed as a JSON channel config; this message is neither
                    // dispatched as a chat message nor buffered.
                    this.channel.updateChannelInfoCache(channelMessage.channelId, ChannelConfig.fromJson(channelMessage.content), channelMessage);
                    this.channel.notifyChannelConfigChannel(channelMessage.channelId);
                    return;
                case 17:
                    // A release aimed at the own account frees the own mic and dispatches a
                    // release event; otherwise the target's mic entry is removed. Neither path
                    // buffers the message.
                    if (channelMessage.targetAccount.equals(this.channel.getMyAccount())) {
                        this.channel.releaseChannelMicForFreeMode();
                        this.channel.dispatchUserReleaseMicEvent(new MicUser(this.channel.getMyInfo()));
                        return;
                    }
                    this.channel.removeOnMicUserAndNotify(channelMessage.targetAccount);
                    return;
                default:
                    break;
            }
            // Types 2 and 3 and all unlisted types reach this point.
            this.channel.dispatchChannelMessage(channelMessage.channelId, channelMessage);
            this.channel.channelCache.addChannelMessage(channelMessage.channelId, channelMessage);
        }
    }
}
