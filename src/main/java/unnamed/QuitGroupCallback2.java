/*
 * Receives the reply to the quit-group request sent by QuitGroupClickListener, then either goes to
 * the home screen or shows the error.
 */
package unnamed;

class QuitGroupCallback2 extends ResultCallback {

    final QuitGroupClickListener listener;

    QuitGroupCallback2(QuitGroupClickListener listener, Object context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        // The loading indicator from the click is closed first, and success then starts the home
        // activity with status 1.
        UiHelper.dismissLoading();
        if (ret == 0) {
            NavigationUtil.startHomeActivityWithStatus(listener.fragment.getActivity(), 1);
        } else {
            UiHelper.showErrorToastWithCode(listener.fragment.getActivity(), ret, errMsg);
        }
    }
}
