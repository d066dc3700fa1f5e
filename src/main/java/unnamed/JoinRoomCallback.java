/*
 * Handles the result of joining a room. It closes the panel's loading dialog first. Then -100801
 * shows a coded error toast, -100005 a network toast, 0 does nothing, and any other code opens the
 * panel's error dialog.
 */
package unnamed;

class JoinRoomCallback extends ResultCallback{
  final ChatMenuPanel panel;

      JoinRoomCallback(ChatMenuPanel panel, Object ctx) {
        super(ctx);
        this.panel = panel;
      }

      @Override
      public void onResult(int code, String msg, Object... extra) {
        panel.dismissLoading();
        if(code == -100801){
          UiHelper.showErrorToastWithCode(panel.activity, code, "");
        }else {
          if (code == 0) {
            // 加入毛房成功无需操作
          } else if (code == -100005) {
            UiHelper.showToast(panel.activity, panel.activity.getString(R.string.network_not_available));
          } else {
            panel.showErrorDialog(msg, code);
          }
        }
      }
    }
