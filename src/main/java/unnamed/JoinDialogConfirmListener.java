/*
 * Confirm-button callback of the channel switch dialog. It keeps the channel number and type it
 * was built with and joins that channel on click, whatever option is passed.
 */
package unnamed;

class JoinDialogConfirmListener implements ButtonCallback {
    final ChannelJoinCardView owner;
    final int channelId;
    final int joinType;

    JoinDialogConfirmListener(ChannelJoinCardView owner, int channelId, int joinType)
    {
        this.owner = owner;
        this.channelId = channelId;
        this.joinType = joinType;
    }

    public void onButtonClick(DialogView2 dialog, int option)
    {
        owner.joinChannel(channelId, joinType);
    }
}
