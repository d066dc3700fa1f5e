/*
 * Finishes a guild-group member removal started by RemoveMemberConfirmListener: it closes the
 * confirmation and the loading indicator, then shows an error toast for any nonzero result code.
 */
package unnamed;

class DeleteGroupMemberResultCallback extends ResultCallback {
    final RemoveMemberConfirmListener parent;

    DeleteGroupMemberResultCallback(RemoveMemberConfirmListener parent, Object target) {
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
