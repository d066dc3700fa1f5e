/*
 * Hides the team voice panel when its close button is clicked, leaving other view state unchanged.
 */
package unnamed;

import android.view.View;

class CloseTipClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    CloseTipClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        owner.teamVoicePanel.setVisibility(View.GONE);
    }
}
