/*
 * Decides what a tap on a grid seat does from four facts: who sits there, whether this account can
 * manage users, whether the mic is enabled, and whether the seat is among the closed ones at the
 * end. The result is a one- or two-option choice dialog stored in panel.micDialog using the
 * panel's shared listeners, a toast, or joining the mic directly. selectedMic is stored first so
 * that those listeners later act on the tapped seat.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MicItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelMicPanel panel;

    MicItemClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // menuItems is shared and reused, so it is cleared before each tap adds labels.
        panel.menuItems.clear();
        panel.selectedMic = panel.micGridAdapter.getEntry(position);
        if (panel.selectedMic == null) {
            if (panel.canManageUser(panel.myAccount)) {
                if (panel.isMicEnabled()) {
                    // Seats from micCapacity minus the closed count upward count as closed: with
                    // capacity 5 and 2 closed, positions 3 and 4 are closed and positions 0 to 2
                    // are open.
                    if (position >= panel.micCapacity - ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize()) {
                        panel.menuItems.add(panel.getString(R.string.channel_mic_mute_listener_for_all));
                        // An admin with the mic enabled is offered applyMicMute(false) for a
                        // closed seat and requestMic for an open one.
                        panel.micDialog = DialogFactory.createChoiceListDialog(panel.childContainer, panel.menuItems, panel.muteOffListener);
                        panel.micDialog.show();
                    } else {
                        panel.menuItems.add(panel.getString(R.string.channel_mic_mute_listener));
                        panel.micDialog = DialogFactory.createChoiceListDialog(panel.childContainer, panel.menuItems, panel.requestMicListener);
                        panel.micDialog.show();
                    }
                } else {
                    // An admin with the mic off is offered applyMicMute(false) or
                    // applyMicMute(true) for a closed seat, and joinMic or requestMic for an open
                    // one.
                    if (position >= panel.micCapacity - ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize()) {
                        panel.menuItems.add(panel.getString(R.string.channel_mic_mute_listener_for_all));
                        panel.menuItems.add(panel.getString(R.string.channel_mic_mute_all));
                        panel.micDialog = DialogFactory.createTwoChoiceListDialog(panel.childContainer, panel.menuItems, panel.muteOffListener, panel.muteOnListener);
                        panel.micDialog.show();
                    } else {
                        panel.menuItems.add(panel.getString(R.string.channel_mic_join));
                        panel.menuItems.add(panel.getString(R.string.channel_mic_mute_listener));
                        panel.micDialog = DialogFactory.createTwoChoiceListDialog(panel.childContainer, panel.menuItems, panel.joinMicListener, panel.requestMicListener);
                        panel.micDialog.show();
                    }
                }
            } else {
                // A non-admin on an empty seat gets a toast when the mic is already enabled or the
                // seat is closed; otherwise they go straight to the mic call below.
                if (panel.isMicEnabled()) {
                    ToastDialog.makeText(panel.context, R.string.channel_mic_request_occupied).dismiss();
                } else {
                    if (position >= panel.micCapacity - ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize()) {
                        ToastDialog.makeText(panel.context, R.string.channel_mic_request_mute).dismiss();
                    } else {
                        if (panel.isMicEnabled()) {
                            panel.leaveMic();
                        } else {
                            panel.joinMic();
                        }
                    }
                }
            }
        } else if (panel.selectedMic.getUid() != ManagerProxy.getManager(AccountService.class).getMyUid()) {
            if (panel.canManageUser(panel.selectedMic.getAccount())) {
                ToastDialog.makeText(panel.context, R.string.channel_mic_request_not_listener).dismiss();
            } else if (!panel.canManageUser(panel.myAccount)) {
                ToastDialog.makeText(panel.context, R.string.channel_mic_request_no_auth).dismiss();
            } else {
                panel.menuItems.add(panel.getString(R.string.channel_mic_mute_listener));
                panel.menuItems.add(panel.getString(R.string.channel_mic_kickout_listener));
                panel.micDialog = DialogFactory.createTwoChoiceListDialog(panel.childContainer, panel.menuItems, panel.requestMicListener, panel.inviteMicListener);
                panel.micDialog.show();
            }
        }
    }
}
