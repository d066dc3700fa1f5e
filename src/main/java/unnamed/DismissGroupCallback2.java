/*
 * Receives the reply to the dismiss-group request sent by DismissGroupClickListener, then either
 * goes to the home screen or reports the error.
 */
package unnamed;

class DismissGroupCallback2 extends ResultCallback {

    final DismissGroupClickListener listener;

    DismissGroupCallback2(DismissGroupClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        UiHelper.dismissLoading();
        if (ret == 0) {
            // A zero result means success, and the home activity is then started with status 1.
            NavigationUtil.startHomeActivityWithStatus(listener.fragment.getActivity(), 1);
        } else {
            UiHelper.showErrorToastWithCode(listener.fragment.getActivity(), ret, errMsg);
        }
    }
}
