package unnamed;

class ModifyVerifyCallback extends ResultCallback {
    final VerifyTypeClickListener verifyClick;

    ModifyVerifyCallback(VerifyTypeClickListener verifyClick, Object object) {
        super(object);
        this.verifyClick = verifyClick;
    }

    @Override
    public void onResult(int i, String s, Object... objects) {
        // Loading is dismissed before the result check, so it closes on both success and failure.
        UiHelper.dismissLoading();
        if (i != 0) {
            UiHelper.showErrorToastWithCode(this.verifyClick.presenter.activity, i, s);
        } else {
            // The new type is read from objects[1]. The view is then redrawn with code 2, the
            // owner layout.
            this.verifyClick.presenter.groupInfo.setNeedVerify((Integer) objects[1]);
            this.verifyClick.presenter.view.updateContact(2, this.verifyClick.presenter.groupInfo);
            UiHelper.showToastMessage(this.verifyClick.presenter.activity, "修改成功");
        }
    }
}
