/*
 * Background thread that dispatches channel messages in seq order, one pendingMsg at a time.
 * In-order messages are dispatched and recorded in lastSeq, and older ones are logged and dropped.
 * A gap or resync request triggers requestChannelMsg, followed by a wait until
 * ChannelMsgRequestCallback sets fetchDone. After a fetch the same pending message is checked
 * again against the updated lastSeq. The loop ends once stopped is set; interrupts break out of
 * take or wait.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class ChannelMsgWorker extends Thread {
    final ChannelMsgDispatcher dispatcher;
    /**
     * Set by ChannelMsgDispatcher to end the loop.
     */
    boolean stopped = false;
    /**
     * Set to false before each request and to true by the request callback.
     */
    boolean fetchDone = false;

    ChannelMsgWorker(ChannelMsgDispatcher channelMsgDispatcher) {
        this.dispatcher = channelMsgDispatcher;
    }

    @Override
    public void run() {
        while (!this.stopped) {
            ChannelMessage channelMessage;
            // A message left pending after a fetch is reused instead of taking a new one.
            if (this.dispatcher.pendingMsg != null) {
                channelMessage = this.dispatcher.pendingMsg;
            } else {
                try {
                    channelMessage = this.dispatcher.msgQueue.take();
                    this.dispatcher.pendingMsg = channelMessage;
                } catch (InterruptedException e) {
                    continue;
                }
            }
            // messages are dispatched in sequence order; a gap or a resync request fetches the missing ones first
            if (this.dispatcher.needResync || (this.dispatcher.lastSeq != -1 && channelMessage.seq != this.dispatcher.lastSeq + 1)) {
                // For example, with lastSeq 10, seq 14 requests the range from 10 to 13; a resync
                // passes 0 as the end.
                if (this.dispatcher.needResync || channelMessage.seq > this.dispatcher.lastSeq + 1) {
                    this.fetchDone = false;
                    this.dispatcher.channel.requestChannelMsg(this.dispatcher.lastSeq, this.dispatcher.needResync ? 0 : channelMessage.seq - 1, new ChannelMsgRequestCallback(this, this.dispatcher.channel));
                    synchronized (this.dispatcher) {
                        try {
                            // Blocks until the request callback has run, also when it ran before
                            // this block; the loop then re-checks the same pending message.
                            while (!this.fetchDone) {
                                this.dispatcher.wait();
                            }
                        } catch (InterruptedException e) {
                            Log.e(this.dispatcher.channel.className, e);
                        }
                    }
                } else {
                    // A seq at or below lastSeq is dropped; for example seq 9 with lastSeq 10.
                    Log.e(this.dispatcher.channel.className, "receive odd channel msg [%s]", channelMessage);
                    this.dispatcher.pendingMsg = null;
                }
            } else {
                // Live messages are dispatched with hasSnapshot false; with lastSeq -1 the first
                // message is accepted at any seq.
                this.dispatcher.dispatchChannelMsg(channelMessage, false);
                this.dispatcher.lastSeq = channelMessage.seq;
                this.dispatcher.pendingMsg = null;
            }
        }
    }
}
