/*
 * Posted after a successful delete: reports code 0 to the callback first, then refreshes the
 * account's chat UI.
 */
package unnamed;

class DeleteSuccessTask implements Runnable {
    final DeleteAttachmentCallback parent;

    DeleteSuccessTask(DeleteAttachmentCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onResult(0, "");
        this.parent.chatManager.notifyUI(this.parent.account);
    }
}
