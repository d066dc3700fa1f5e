/*
 * Completion handler for UnmuteMemberConfirmListener's request: it hides the loading indicator,
 * then on code 0 finishes the activity, and otherwise toasts the message with its code.
 */
package unnamed;

class GuildAdminResultCallback extends ResultCallback
{
    final UnmuteMemberConfirmListener host;

    GuildAdminResultCallback(UnmuteMemberConfirmListener host, Object context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public void onResult(int code, String message, Object... results)
    {
        UiHelper.dismissLoading();
        if (code == 0)
        {
            // -1 is the value of Activity.RESULT_OK.
            this.host.actions.activity.setResult(-1);
            this.host.actions.activity.finish();
        }
        else
        {
            UiHelper.showErrorToastWithCode(this.host.actions.activity, code, message);
        }
    }
}
