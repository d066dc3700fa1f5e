/*
 * Click handler for a tip row's inner layout; calls the owner's openTargetChat.
 */
package unnamed;

import android.view.View;

class TipActionListener implements View.OnClickListener {

    final GuildTipItem owner;

    TipActionListener(GuildTipItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        owner.openTargetChat();
    }
}
