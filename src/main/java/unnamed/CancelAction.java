/*
 * Dialog button callback for cancelling the channel switch; it does nothing.
 */
package unnamed;

class CancelAction implements ButtonCallback {

    final AirInviteView owner;

    CancelAction(AirInviteView owner) {
        this.owner = owner;
    }


    @Override
    public void onButtonClick(DialogView2 dialog, int index) {
    }
}
