/*
 * Handles the recruit join reply. Loading is dismissed, and a failure shows an error toast.
 * Success opens the guild group chat and reports a success event tagged with the circle game name.
 */
package unnamed;

class RecruitJoinCallback extends ResultCallback {
    final RecruitJoinDialogListener listener;

    RecruitJoinCallback(RecruitJoinDialogListener recruitJoinDialogListener, Object owner) {
        super(owner);
        this.listener = recruitJoinDialogListener;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (code != 0) {
            UiHelper.showErrorToastWithCode(this.listener.activity, code, msg);
            return;
        }
        // openGuildGroupChat checks membership itself, so if the user is not yet in the guild a
        // toast appears instead of the chat.
        GuildJoinHelper.openGuildGroupChat(this.listener.activity);
        StatisticReporter.reportEvent(null, "recruit_join_guild_success", this.listener.circleGameName);
    }
}
