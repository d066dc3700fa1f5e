/*
 * Click handler that passes every tap to its ChatRoomView's checkNetworkAndJoin, ignoring the
 * clicked view.
 */
package unnamed;

import android.view.View;

class JoinRoomViewClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    JoinRoomViewClickListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.checkNetworkAndJoin();
    }
}
