/*
 * Handles a click on a channel message's avatar by opening the user detail screen for the sender's
 * account, using the owning item's context.
 */
package unnamed;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final ChannelMessageItem item;

    AvatarClickListener(ChannelMessageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.startUserDetailActivity(item.context, item.message.account);
    }
}
