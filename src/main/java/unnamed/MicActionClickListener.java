/*
 * Handles the mic button: it leaves the mic when the mic is enabled and joins otherwise, except in
 * the admin case below.
 */
package unnamed;

import android.view.View;

class MicActionClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    MicActionClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.isMicEnabled()) {
            panel.leaveMic();
        } else if (ManagerProxy.getManager(ChannelService.class).getMicMode() == 1) {
            int unOccupySize = ManagerProxy.getManager(ChannelService.class).getCurrentChannelMicList().size();
            int micCloseSize = ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize();
            // In mode 1, an admin with every seat counted as taken or closed and at least one
            // closed calls applyMicMute(true) instead of joining. For example, capacity 5 with a
            // mic list of 3 and 2 closed gives 3 + 2 >= 5, so the admin reopens. Non-admins always
            // join.
            if (panel.canManageUser(panel.myAccount) && unOccupySize + micCloseSize >= panel.micCapacity && micCloseSize > 0) {
                panel.applyMicMute(true);
            } else {
                panel.joinMic();
            }
        } else {
            panel.joinMic();
        }
    }
}
