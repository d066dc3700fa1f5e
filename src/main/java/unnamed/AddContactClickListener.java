/*
 * Sends a friend request to the panel's current user when clicked, with AddContactCallback
 * reporting the outcome. The request text is the verify prefix string followed by the signed-in
 * user's display name, so prefix P and name N give PN.
 */
package unnamed;

import android.view.View;

class AddContactClickListener extends ThrottledClickListener {
    final CallInfoPanel host;

    AddContactClickListener(CallInfoPanel panel)
    {
        super();
        host = panel;
    }

    protected void onThrottledClick(View v)
    {
        ManagerProxy.getManager(ContactService.class).addContact(host.currentUserId, (new StringBuilder()).append(host.context.getString(R.string.add_friend_verify_prefix)).append(ManagerProxy.getManager(AccountService.class).getMyInfo().displayName).toString(), new AddContactCallback(this, host.context));
    }
}
