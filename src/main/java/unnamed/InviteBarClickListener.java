package unnamed;

import android.view.View;

/**
 * The invite bar asks to call the contact in to team voice.
 */
class InviteBarClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    InviteBarClickListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showCalledUserList();
    }
}
