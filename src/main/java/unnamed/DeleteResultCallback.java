/*
 * Receives the delete result: a zero code counts as success and does nothing, and any other code
 * builds a toast dialog with the returned message.
 */
package unnamed;

class DeleteResultCallback extends ResultCallback {
    final DeleteMessageListener parent;

    DeleteResultCallback(DeleteMessageListener listener, Object owner) {
        super(owner);
        parent = listener;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Object... args) {
        if (resultCode != 0) {
            ToastDialog.makeText(parent.view.getContext(), resultMsg).dismiss();
        }
    }
}
