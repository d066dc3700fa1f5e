/*
 * Handles the result of leaving the current channel. Code 0 restarts the panel's room flow from
 * joinOrCreateRoom; any other code shows an error toast with the code and message.
 */
package unnamed;

class QuitChannelCallback3 extends ResultCallback {
  final QuitChannelClickListener clickListener;

  QuitChannelCallback3(QuitChannelClickListener clickListener, Object ref) {
    super(ref);
    this.clickListener = clickListener;
  }

  @Override
  public void onResult(int code, String msg, Object... extra) {
    if (code == 0) {
      clickListener.panel.joinOrCreateRoom();
    } else {
      UiHelper.showErrorToastWithCode(clickListener.panel.activity, code, msg);
    }
  }
}
