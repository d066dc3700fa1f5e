/*
 * Handles the reply to a remove-admin request: the confirmation dialog and loading indicator are
 * closed either way, and a nonzero resultCode is shown as an error through the adapter.
 */
package unnamed;

class AdminRemoveCallback extends ResultCallback {

    final AdminRemoveClickListener clickListener;

    AdminRemoveCallback(AdminRemoveClickListener clickListener, Object caller) {
        super(caller);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... args) {
        clickListener.dialog.dismiss();
        UiHelper.dismissLoading();
        if (resultCode != 0) {
            clickListener.adapter.showError(resultCode, errMsg);
        }
    }
}
