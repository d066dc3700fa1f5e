/*
 * Completes one message-range fetch started by ChannelMsgWorker. It clears needResync, applies a
 * successful pack through handleMsgPack and counts failures, then wakes the worker. A failure only
 * increments retryCount, so the worker sees the same gap and requests again. After the fourth
 * consecutive failure the gap is abandoned by moving lastSeq to just before the pending message.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class ChannelMsgRequestCallback extends ResultCallback {
    final ChannelMsgWorker worker;

    ChannelMsgRequestCallback(ChannelMsgWorker channelMsgWorker, Object owner) {
        super(owner);
        this.worker = channelMsgWorker;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        this.worker.dispatcher.needResync = false;
        ChannelMsgPack channelMsgPack;
        // Success needs code 0, non-empty args, a non-null pack and a pack result code of 0;
        // anything else counts as a failure.
        if (code == 0 && args != null && args.length != 0 && (channelMsgPack = (ChannelMsgPack) args[0]) != null && channelMsgPack.result.code == 0) {
            this.worker.dispatcher.retryCount = 0;
            this.worker.dispatcher.handleMsgPack(channelMsgPack);
        } else if (this.worker.dispatcher.retryCount < 3) {
            ChannelMsgDispatcher channelMsgDispatcher = this.worker.dispatcher;
            channelMsgDispatcher.retryCount = channelMsgDispatcher.retryCount + 1;
        } else {
            Log.w(this.worker.dispatcher.channel.className, "retry request channel msg reach max times");
            this.worker.dispatcher.retryCount = 0;
            // give up on the gap and continue from the pending message
            if (this.worker.dispatcher.pendingMsg != null) {
                // For example pending seq 15 with lastSeq 10 becomes 14, so seq 15 is next and 11
                // to 14 are skipped.
                this.worker.dispatcher.lastSeq = this.worker.dispatcher.pendingMsg.seq - 1;
            }
        }
        // Marks the fetch done and wakes the worker waiting in dispatcher.wait(); notify needs the
        // dispatcher's monitor.
        synchronized (this.worker.dispatcher) {
            try {
                this.worker.fetchDone = true;
                this.worker.dispatcher.notify();
            } catch (IllegalMonitorStateException e) {
                e.printStackTrace();
            }
        }
    }
}
