/*
 * On confirmation, passes the stored message to InviteInfoStore.setInviteGuild with 0, as the
 * quick-join success path does.
 */
package unnamed;

public final class ShowToastTask implements SimpleCallback
{
    final String message;

    public ShowToastTask(String message)
    {
        this.message = message;
    }

    @Override
    public void onConfirm()
    {
        InviteInfoStore.setInviteGuild(message, 0);
    }
}
