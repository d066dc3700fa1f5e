/*
 * Confirm button of the retry dialog: hands the item's message and its receiver account to
 * ChatService.resendFromFloat.
 */
package unnamed;

class ResendMessageAction implements ButtonCallback {
    final ChatItemBase item;

    ResendMessageAction(ChatItemBase item) {
        this.item = item;
    }

    @Override
    public void onButtonClick(DialogView2 dialogView2, int index) {
        ManagerProxy.getManager(ChatService.class).resendFromFloat(item.message.receiverAccount, item.message);
    }
}
