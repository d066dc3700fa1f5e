package unnamed;

/**
 * Closes both the confirmation and the loading view whatever the outcome. Only a non-zero code
 * shows a toast.
 */
class MuteResultCallback4 extends ResultCallback {
    final MuteConfirmListener parent;

    MuteResultCallback4(MuteConfirmListener parent, Object target) {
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
