/*
 * Completes a rename sent by EditNameConfirmListener. It hides the loader and toasts the error
 * code on failure. On success it toasts a confirmation and shows the new name.
 */
package unnamed;

class ModifyNameCallback extends ResultCallback {
    final EditNameConfirmListener parentListener;
    final String newName;

    ModifyNameCallback(EditNameConfirmListener parentListener, Object attach, String newName) {
        super(attach);
        this.parentListener = parentListener;
        this.newName = newName;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if(code != 0) {
            UiHelper.showErrorToastWithCode(this.parentListener.presenter.activity, code, msg);
        } else {
            UiHelper.showToastResString(this.parentListener.presenter.activity, R.string.group_modify_group_name_success);
            // The name shown is the one captured at click time, not a value from the reply.
            this.parentListener.presenter.view.showGroupName(newName);
        }

    }
}
