/*
 * Ends the quit request sent by QuitGuildClickListener2. Loading is dismissed on both paths.
 * Success shows a toast and finishes the detail activity, and failure shows an error toast with
 * the code.
 */
package unnamed;

class QuitGuildCallback extends ResultCallback {
    final QuitGuildClickListener2 listener;

    QuitGuildCallback(QuitGuildClickListener2 quitGuildClickListener2, Object owner) {
        super(owner);
        this.listener = quitGuildClickListener2;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (code == 0) {
            UiHelper.showToastMessage(this.listener.activity, this.listener.activity.getString(R.string.quit_guild_success));
            this.listener.activity.finish();
            return;
        }
        UiHelper.showErrorToastWithCode(this.listener.activity, code, msg);
    }
}
