/*
 * Finishes a quick-join request. A non-zero code shows an error toast on the listener's activity;
 * success passes the listener's success message to InviteInfoStore.setInviteGuild with 0.
 */
package unnamed;

class QuickJoinCallback extends ResultCallback
{
    final GuildQuickJoinClickListener listener;

    QuickJoinCallback(GuildQuickJoinClickListener target, Object arg)
    {
        super(arg);
        this.listener = target;
    }

    @Override
    public void onResult(int code, String msg, Object... args)
    {
        if (code != 0)
        {
            UiHelper.showErrorToastWithCode(this.listener.activity, code, msg);
            return;
        }
        InviteInfoStore.setInviteGuild(listener.successMessage, 0);
    }
}
