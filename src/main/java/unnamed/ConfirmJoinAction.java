/*
 * Confirm button of the channel switch dialog; it joins with the channel number and type captured
 * when the dialog was built.
 */
package unnamed;

class ConfirmJoinAction implements ButtonCallback {

    final AirInviteView owner;
    final int channelId;
    final int type;

    ConfirmJoinAction(AirInviteView owner, int ch_id, int ch_type) {
        this.owner = owner;
        this.channelId = ch_id;
        this.type = ch_type;
    }


    @Override
    public void onButtonClick(DialogView2 dialog, int index) {
        owner.joinChannel(channelId, type);
    }
}
