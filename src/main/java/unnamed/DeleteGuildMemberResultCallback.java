/*
 * Completes the guild removal request: on every result it closes the confirmation from
 * DeleteGuildMemberConfirmListener and the loading indicator, then shows an error toast when the
 * code is nonzero.
 */
package unnamed;

class DeleteGuildMemberResultCallback extends ResultCallback {
    final DeleteGuildMemberConfirmListener parent;

    DeleteGuildMemberResultCallback(DeleteGuildMemberConfirmListener parent, Object target) {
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
