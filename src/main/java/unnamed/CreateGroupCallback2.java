package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

/**
 * Handles the outcome of the group creation that RegisterSubmitListener starts: it closes the
 * loading message, then either opens a chat with the new group or shows the error.
 */
class CreateGroupCallback2 extends ResultCallback
{
    final RegisterSubmitListener registerListener;

    CreateGroupCallback2(RegisterSubmitListener registerListener, Object token)
    {
        super(token);
        this.registerListener = registerListener;
    }

    @Override
    public void onResult(int code, String errorMsg, Object... objects)
    {
        UiHelper.dismissLoading();

        if (code == 0)
        {
            // On code 0 the first result object must be the created InterestGroupContact, and its
            // account is the chat target.
            InterestGroupContact contact = (InterestGroupContact) objects[0];
            NavigationUtil.startChattingActivity(registerListener.activity, contact.getAccount(), "", null, null);
        }
        else
        {
            UiHelper.showErrorToastWithCode(registerListener.activity, code, errorMsg);
        }
    }
}
