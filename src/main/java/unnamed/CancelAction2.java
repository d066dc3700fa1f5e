/*
 * Cancel-button callback for the resend confirmation dialog; clicking it does nothing.
 */
package unnamed;

class CancelAction2 implements ButtonCallback {
    final ChatItemBase item;

    CancelAction2(ChatItemBase item) {
        this.item = item;
    }

    @Override
    public void onButtonClick(DialogView2 dialogView2, int index) {
        // no action on cancel
    }
}
