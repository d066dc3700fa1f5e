/*
 * Handles the voice-mode button: opens the team panel unless refreshHelper is active, in which
 * case it sets state 0 and schedules hideTipTask.
 */
package unnamed;

import android.view.View;

class CallButtonClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    CallButtonClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View v) {
        if (owner.refreshHelper == null || !owner.refreshHelper.isActive()) {
            owner.showTeamPanel();
        } else {
            owner.refreshHelper.setState(0);
            owner.postRunnableDelayed(owner.hideTipTask, 10000);
        }
    }
}
