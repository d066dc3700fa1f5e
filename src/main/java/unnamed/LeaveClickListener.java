/*
 * Primary-button handler for the leave-room dialog; its onThrottledClick hook calls leaveRoom on
 * the panel.
 */
package unnamed;

import android.view.View;

class LeaveClickListener extends ThrottledClickListener {
    final CallInfoPanel owner;

    LeaveClickListener(CallInfoPanel panel) {
        this.owner = panel;
    }

    @Override
    protected void onThrottledClick(View v) {
        owner.leaveRoom();
    }
}
