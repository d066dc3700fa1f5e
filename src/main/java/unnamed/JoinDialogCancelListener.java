package unnamed;

/**
 * Cancel choice of the join dialog, which takes no action.
 */
class JoinDialogCancelListener implements ButtonCallback {
    final ChannelJoinCardView owner;

    JoinDialogCancelListener(ChannelJoinCardView channeljoincardview)
    {
        owner = channeljoincardview;
    }

    public void onButtonClick(DialogView2 confirmresult, int i)
    {
    }
}
