package unnamed;

class ModifyVerifyCallback extends ResultCallback {
    final VerifyTypeClickListener verifyClick;

    ModifyVerifyCallback(VerifyTypeClickListener verifyClick, Object attach) {
        super(attach);
        this.verifyClick = verifyClick;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        // Loading is dismissed before the result check, so it closes on both success and failure.
        UiHelper.dismissLoading();
        if (code != 0) {
            UiHelper.showErrorToastWithCode(this.verifyClick.presenter.activity, code, msg);
        } else {
            // The new type is read from args[1]. The view is then redrawn with code 2, the
            // owner layout.
            this.verifyClick.presenter.groupInfo.setNeedVerify((Integer) args[1]);
            this.verifyClick.presenter.view.showRole(2, this.verifyClick.presenter.groupInfo);
            UiHelper.showToastMessage(this.verifyClick.presenter.activity, "修改成功");
        }
    }
}
