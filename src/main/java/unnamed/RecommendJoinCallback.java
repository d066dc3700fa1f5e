/*
 * Once the join request answers, closes the loading dialog and the recommend dialog whatever the
 * result, and adds an error toast with the code when the join fails.
 */
package unnamed;

class RecommendJoinCallback extends ResultCallback {

    final RecommendDialogClickListener listener;

    RecommendJoinCallback(RecommendDialogClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int errcode, String errmsg, Object... data) {
        LoadingDialogs.dismissLoadingDialog();
        listener.dialog.dismissAllowingStateLoss();
        if (errcode != 0) {
            UiHelper.showErrorToastWithCode(listener.dialog.getActivity(), errcode, errmsg);
        }
    }
}
