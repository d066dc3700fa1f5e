/*
 * Handles the reply to a group-dismiss request sent by DissolveQuitClickListener. The loading
 * indicator is hidden first in every case. Failure toasts the error code; success toasts a
 * confirmation, opens the home screen with status 1 and finishes the info activity.
 */
package unnamed;

class DismissGroupCallback extends ResultCallback {
    final DissolveQuitClickListener parentListener;

    DismissGroupCallback(DissolveQuitClickListener parentListener, Object owner) {
        super(owner);
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(int result, String msg, Object... objects) {
        UiHelper.dismissLoading();
        if(result != 0) {
            UiHelper.showErrorToastWithCode(this.parentListener.presenter.activity, result, msg);
        } else {
            UiHelper.showToastResString(this.parentListener.presenter.activity, R.string.group_dismiss_group_success);
            if(this.parentListener.presenter.activity != null) {
                NavigationUtil.startHomeActivityWithStatus(this.parentListener.presenter.activity, 1);
                this.parentListener.presenter.activity.finish();
            }
        }

    }
}
