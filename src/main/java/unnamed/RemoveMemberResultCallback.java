/*
 * Ends an interest-group member removal: on every result it closes the confirmation and the
 * loading indicator, and it shows an error toast with the code when that is nonzero.
 */
package unnamed;

class RemoveMemberResultCallback extends ResultCallback {
    final RemoveMemberConfirmListener parent;

    RemoveMemberResultCallback(RemoveMemberConfirmListener parent, Object target) {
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
