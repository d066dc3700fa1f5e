/*
 * Forwards each click on the view it is attached to to the owning ChatRoomView's
 * checkNetworkAndCreateRoom.
 */
package unnamed;

import android.view.View;

class CreateRoomViewClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    CreateRoomViewClickListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.checkNetworkAndCreateRoom();
    }
}
