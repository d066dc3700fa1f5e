/*
 * Posted task that reports a failed delete to the callback with code -100006 and an empty message.
 */
package unnamed;

class DeleteFailTask implements Runnable {
    final DeleteAttachmentCallback parent;

    DeleteFailTask(DeleteAttachmentCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onResult(-100006, "");
    }
}
