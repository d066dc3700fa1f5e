package unnamed;

/**
 * On success enters the team voice room. Otherwise shows an error toast with the status code.
 */
class QuitChannelCallback7 extends ResultCallback {
    final QuitChannelClickListener2 listener;

    QuitChannelCallback7(QuitChannelClickListener2 listener, Object sync) {
        super(sync);
        this.listener = listener;
    }

    @Override
    public void onResult(int status, String message, Object... extra) {
        if (status == 0) {
            listener.activity.enterTeamVoiceRoom();
        } else {
            UiHelper.showErrorToastWithCode(listener.activity.activity, status, message);
        }
    }
}
