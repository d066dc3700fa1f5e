/*
 * Completes the add-guild-games request. The loading indicator is hidden first. Error code 0 then
 * leaves the add screen through the back action, and any other code shows a toast with the code
 * and message.
 */
package unnamed;

class AddGuildGameCallback extends ResultCallback {
    final ConfirmClickListener4 listener;

    AddGuildGameCallback(ConfirmClickListener4 listener, Object adpter) {
        super(adpter);
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String message, Object... args) {
        UiHelper.dismissLoading();
        if (errorCode == 0) {
            listener.parent.fragment.getActivity().onBackPressed();
        } else {
            UiHelper.showErrorToastWithCode(listener.parent.fragment.getActivity(), errorCode, message);
        }
    }
}
