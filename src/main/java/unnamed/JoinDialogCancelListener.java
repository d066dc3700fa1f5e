/*
 * Cancel-button callback of the channel switch dialog built in
 * ChannelJoinCardView.showJoinConfirm.
 */
package unnamed;

class JoinDialogCancelListener implements ButtonCallback {
    final ChannelJoinCardView owner;

    JoinDialogCancelListener(ChannelJoinCardView owner)
    {
        this.owner = owner;
    }

    public void onButtonClick(DialogView2 dialog, int option)
    {
    }
}
