package unnamed;

/**
 * Cancel choice of the join dialog, which takes no action.
 */
class JoinDialogCancelListener implements ConfirmCallback2 {
    final ChannelJoinCardView owner;

    JoinDialogCancelListener(ChannelJoinCardView channeljoincardview)
    {
        owner = channeljoincardview;
    }

    public void onButtonClick(ConfirmResult confirmresult, int i)
    {
    }
}
