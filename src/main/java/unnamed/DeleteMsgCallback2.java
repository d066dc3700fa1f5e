/*
 * Shows the error text as a toast when message deletion fails; success is silent.
 */
package unnamed;

class DeleteMsgCallback2 extends ResultCallback {

    final DeleteMsgAction owner;

    DeleteMsgCallback2(DeleteMsgAction owner, Object callbackOwner) {
        super(callbackOwner);
        this.owner = owner;
    }


    @Override
    public void onResult(int statusCode, String errorMsg, Object... objs) {
        if (statusCode != 0) {
            // The Context comes from the anchor view held by DeleteMsgAction.
            ToastDialog.makeText(owner.view.getContext(), errorMsg).show();
        }
    }
}
