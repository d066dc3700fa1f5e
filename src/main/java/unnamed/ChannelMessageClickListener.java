/*
 * Opens the member menu for a tapped message when the viewer is not the sender and holds channel
 * permission.
 */
package unnamed;

import android.view.View;

class ChannelMessageClickListener implements View.OnClickListener {

    final ChannelMessageView owner;

    ChannelMessageClickListener(ChannelMessageView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        String meAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        boolean hasPermission = ManagerProxy.getManager(ChannelService.class).hasChannelPermission(meAccount);
        // showMenu repeats this check and also needs a non-empty item list.
        if (!owner.isSelf && hasPermission) {
            owner.showMenu(v);
        }
     }
}
