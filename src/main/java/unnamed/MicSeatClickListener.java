/*
 * Builds the action menu for a tapped mic seat. The seat's holder, the user's channel permission,
 * whether the user already has the mic, and whether the seat is in the closed tail decide which
 * labels go in, or which toast is shown instead. The labels list belongs to the activity and is
 * cleared on each tap. The menu is always created and given a refresh listener, but it is shown
 * only when at least one label was added.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

public class MicSeatClickListener implements OnItemClickListener {

    final ChannelChattingActivity activity;

    public MicSeatClickListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.labels.clear();
        // A null item means the seat is empty.
        MicUser micUser = activity.adminMicAdapter.getItem(position);
        if (micUser == null) {
            if (ManagerProxy.getManager(ChannelService.class).hasChannelPermission(activity.accountId)) {
                if (ManagerProxy.getManager(ChannelService.class).isMicEnable()) {
                    // Seats from micCapacity minus the closed count onward are treated as closed.
                    // Example: capacity 5 with 2 closed makes positions 3 and 4 closed, so they
                    // offer unlock rather than lock.
                    if (position >= activity.micCapacity - ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize()) {
                        activity.labels.add(activity.getString(R.string.menu_unlock_mic));
                    } else {
                        activity.labels.add(activity.getString(R.string.menu_lock_mic));
                    }
                } else {
                    // Without the mic, an admin can also open a closed seat and take it, or take
                    // an open seat.
                    if (position >= activity.micCapacity - ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize()) {
                        activity.labels.add(activity.getString(R.string.menu_unlock_mic));
                        activity.labels.add(activity.getString(R.string.channel_mic_menu_open_seat_and_take));
                    } else {
                        activity.labels.add(activity.getString(R.string.menu_free_mic));
                        activity.labels.add(activity.getString(R.string.menu_lock_mic));
                    }
                }
            } else {
                // A non-admin who already has the mic only gets a toast; no label is added, so no
                // menu appears.
                if (ManagerProxy.getManager(ChannelService.class).isMicEnable()) {
                    UiHelper.showToastMessage(activity, activity.getString(R.string.menu_mic_enable));
                } else {
                    if (position >= activity.micCapacity - ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize()) {
                        UiHelper.showToastMessage(activity, activity.getString(R.string.menu_mic_lock));
                    } else {
                        // Passes micCapacity rather than position. As this user lacks permission,
                        // requestMic goes straight to a plain mic request.
                        activity.channelOperator.requestMic(activity.micCapacity);
                    }
                }
            }
        } else {
            // Tapping one's own occupied seat adds no label, so no menu is shown.
            if (micUser.getUid() != ManagerProxy.getManager(AccountService.class).getMyUid()) {
                // A seat held by an admin can't be acted on, and a non-admin tapping another user
                // gets a tip. Only an admin tapping a regular user gets the lock and free options.
                if (ManagerProxy.getManager(ChannelService.class).hasChannelPermission(micUser.getAccount())) {
                    UiHelper.showToastMessage(activity, activity.getString(R.string.channel_mic_kick_admin));
                } else if (!ManagerProxy.getManager(ChannelService.class).hasChannelPermission(activity.accountId)) {
                    UiHelper.showToastMessage(activity, activity.getString(R.string.channel_mic_owner_tip));
                } else {
                    activity.labels.add(activity.getString(R.string.menu_lock_mic));
                    activity.labels.add(activity.getString(R.string.menu_mic_free));
                }
            }
        }
        // Created even when labels is empty, so operationPanel always refers to the latest menu.
        activity.operationPanel = ChannelMicMenu.create(activity, activity.labels, micUser);
        if (activity.labels.size() != 0) {
            activity.operationPanel.show(activity.getSupportFragmentManager(), null);
        }
        // The listener is attached after show(); menu actions then refresh the seat view and the
        // operation panel.
        activity.operationPanel.setActionListener(new AdminRefreshClickListener(this));
    }
}
