/*
 * Result handler for message deletion: code 0 does nothing, and any other code passes the returned
 * message to ToastDialog with the pressed view's context.
 */
package unnamed;

class DeleteMessageCallback extends ResultCallback {
    final DeleteMessageAction action;

    DeleteMessageCallback(DeleteMessageAction action, Object keepRef) {
        super(keepRef);
        this.action = action;
    }

    @Override
    public void onResult(int resultCode, String resultMessage, Object... vars) {
        if (resultCode != 0) {
            ToastDialog.makeText(action.view.getContext(), resultMessage).dismiss();
        }
    }
}
