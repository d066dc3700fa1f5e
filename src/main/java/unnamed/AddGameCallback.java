/*
 * Handles the server reply to adding the checked games. It hides the loading indicator, then
 * leaves the screen on success or shows the error code and message.
 */
package unnamed;

class AddGameCallback extends ResultCallback {
  final AddGameConfirmListener listener;

  AddGameCallback(AddGameConfirmListener listener, Object user) {
    super(user);
    this.listener = listener;
  }

  public void onResult(int code, String message, Object... data) {
    UiHelper.dismissLoading();
    if (code == 0) {
      this.listener.outer.fragment.getActivity().onBackPressed();
    } else {
      UiHelper.showErrorToastWithCode(this.listener.outer.fragment.getActivity(), code, message);
    }
  }
}
