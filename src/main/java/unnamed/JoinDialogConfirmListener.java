package unnamed;

/**
 * Keeps the channel id and type given at dialog creation. Any click that reaches it joins with
 * them.
 */
class JoinDialogConfirmListener implements ButtonCallback {
    final ChannelJoinCardView owner;
    final int channelId;
    final int joinType;

    JoinDialogConfirmListener(ChannelJoinCardView channeljoincardview, int i, int j)
    {
        owner = channeljoincardview;
        channelId = i;
        joinType = j;
    }

    public void onButtonClick(DialogView2 confirmresult, int i)
    {
        owner.joinChannel(channelId, joinType);
    }
}
