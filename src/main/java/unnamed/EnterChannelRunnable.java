/*
 * Posted by EnterChannelCallback3 after a successful join; when run it selects the float window
 * tab for the joined channel id.
 */
package unnamed;

class EnterChannelRunnable implements Runnable {
    final EnterChannelCallback3 callback;
    final int channelId;

    EnterChannelRunnable(EnterChannelCallback3 callback, int channelId) {
        this.callback = callback;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        FloatWindowManager.getInstance().setSelectedTab(this.channelId);
    }
}
