/*
 * Handles the reply to a quit request from DissolveQuitClickListener. The loader is hidden and
 * failure toasts the code. Success toasts a confirmation, opens the home screen with status 1 and
 * finishes the info activity.
 */
package unnamed;

class QuitGroupCallback extends ResultCallback {
    final DissolveQuitClickListener parentListener;

    QuitGroupCallback(DissolveQuitClickListener parentListener, Object owner) {
        super(owner);
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if(code != 0) {
            UiHelper.showErrorToastWithCode(this.parentListener.presenter.activity, code, msg);
        } else {
            UiHelper.showToastResString(this.parentListener.presenter.activity, R.string.group_quit_group_success);
            if(this.parentListener.presenter.activity != null) {
                NavigationUtil.startHomeActivityWithStatus(this.parentListener.presenter.activity, 1);
                this.parentListener.presenter.activity.finish();
            }
        }

    }
}
