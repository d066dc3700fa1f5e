/*
 * Ends an unmute request: it closes the confirmation and the loading indicator on every result,
 * and it shows an error toast when the code is nonzero.
 */
package unnamed;

class UnmuteResultCallback extends ResultCallback {
    final UnmuteConfirmListener parent;

    UnmuteResultCallback(UnmuteConfirmListener parent, Object target) {
        super(target);
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object... extraData) {
        this.parent.dialog.dismiss();
        UiHelper.dismissLoading();
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(this.parent.activity, resultCode, resultDesc);
        }
    }
}
