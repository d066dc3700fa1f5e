/*
 * Handles the result of the direct join started in onJoinClick. It hides the loading indicator,
 * toasts the code on failure and opens the group chat on success.
 */
package unnamed;

class JoinGroupCallback extends ResultCallback {
    final InterestGroupInfoPresenter presenter;
    JoinGroupCallback(InterestGroupInfoPresenter presenter, Object attach) {
        super(attach);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if(code != 0) {
            UiHelper.showErrorToastWithCode(this.presenter.activity, code, msg);
        } else {
            NavigationUtil.startChattingActivityWithAccount(this.presenter.activity, this.presenter.groupAccount);
        }

    }
}
