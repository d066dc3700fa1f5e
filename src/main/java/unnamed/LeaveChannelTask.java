package unnamed;

/**
 * Posted when a join from the float chat leaves another channel: the float window then shows its
 * channel tab. 0 means no channel was left.
 */
class LeaveChannelTask implements Runnable {
    final ChatRoomView owner;
    final int channelId;

    LeaveChannelTask(ChatRoomView owner, int channelId) {
        this.owner = owner;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        if (channelId != 0) {
            FloatWindowManager.getInstance().setVisibleTab(2);
        }
    }
}
