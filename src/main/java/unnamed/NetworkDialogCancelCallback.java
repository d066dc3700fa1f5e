package unnamed;

/**
 * Cancel button of the float chat's network dialog: closes it without joining or creating.
 */
class NetworkDialogCancelCallback implements ButtonCallback {
    final ChatRoomView owner;

    NetworkDialogCancelCallback(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(DialogView2 dialog, int option) {
    }
}
