/*
 * Shows the result of a guild quit request: code 0 shows the success string from resources, and
 * any other code shows an error toast with that code and message.
 */
package unnamed;

class QuitGuildCallback2 extends ResultCallback {
    final HomeQuitGuildAction owner;

    QuitGuildCallback2(HomeQuitGuildAction owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... result) {
        if (code == 0) {
            UiHelper.showToastMessage(owner.activity, owner.activity.getString(R.string.guild_quit_success));
        } else {
            UiHelper.showErrorToastWithCode(owner.activity, code, msg);
        }
    }
}
