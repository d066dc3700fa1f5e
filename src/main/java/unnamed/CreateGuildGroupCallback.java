/*
 * Handles the reply to a group-creation request. The loading message is always dismissed. Success
 * goes back one screen through onBackPressed; failure shows an error toast with the code.
 */
package unnamed;

class CreateGuildGroupCallback extends ResultCallback {
    final CreateGuildGroupListener listener;

    CreateGuildGroupCallback(CreateGuildGroupListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (result == 0) {
            listener.fragment.getActivity().onBackPressed();
        } else {
            UiHelper.showErrorToastWithCode(listener.fragment.getActivity(), result, msg);
        }
    }
}
