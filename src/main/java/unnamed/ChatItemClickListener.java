/*
 * Click listener on a row's retry view that forwards to ChatItemBase.onClick to open the resend
 * confirmation.
 */
package unnamed;

import android.view.View;

class ChatItemClickListener implements View.OnClickListener {
    final ChatItemBase item;

    ChatItemClickListener(ChatItemBase item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onClick(view);
    }
}
