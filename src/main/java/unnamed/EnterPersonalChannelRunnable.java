/*
 * Posted by EnterPersonalChannelCallback after a room join succeeds; when run it selects the float
 * window tab for the joined channel id.
 */
package unnamed;

class EnterPersonalChannelRunnable implements Runnable {
    final EnterPersonalChannelCallback callback;
    final int channelId;

    EnterPersonalChannelRunnable(EnterPersonalChannelCallback callback, int channelId) {
        this.callback = callback;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        FloatWindowManager.getInstance().setSelectedTab(this.channelId);
    }
}
