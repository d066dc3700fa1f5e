/*
 * Long-press action that copies the invite message's raw content to the clipboard.
 */
package unnamed;

class CopyAction implements ButtonCallback {

    final AirInviteView owner;

    CopyAction(AirInviteView owner) {
        this.owner = owner;
    }


    @Override
    public void onButtonClick(DialogView2 dialog, int index) {
        ClipboardUtils.setClipboardText(owner.context, owner.message.content);
    }
}
