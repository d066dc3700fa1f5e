/*
 * Handles a tap on face message content by opening the moderation menu, but only when the message
 * is from someone else and the current account holds channel permission.
 */
package unnamed;

import android.view.View;

class MessageMenuClickListener implements View.OnClickListener {
    final ImageMessageItem item;

    MessageMenuClickListener(ImageMessageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (!item.isSelf && ManagerProxy.getManager(ChannelService.class).hasChannelPermission(account)) {
            item.showMenu(view);
        }
    }
}
