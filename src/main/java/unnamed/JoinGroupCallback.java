package unnamed;

class JoinGroupCallback extends ResultCallback {
    final InterestGroupInfoPresenter presenter;
    JoinGroupCallback(InterestGroupInfoPresenter presenter, Object object) {
        super(object);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int i, String s, Object... objects) {
        // A successful join opens the group chat. A failure toasts the code and leaves the screen
        // as it is.
        UiHelper.dismissLoading();
        if(i != 0) {
            UiHelper.showErrorToastWithCode(this.presenter.activity, i, s);
        } else {
            NavigationUtil.startChattingActivityWithAccount(this.presenter.activity, this.presenter.groupAccount);
        }

    }
}
