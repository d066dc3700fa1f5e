/*
 * Result handler like RoomRenameCallback but silent. On a zero code it applies the password in
 * extra[1] to the fragment; on any other code it does nothing, with no loading dismissal or toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomRenameSilentCallback extends ResultCallback {

    final ChannelRoomManageFragment fragment;

    public RoomRenameSilentCallback(ChannelRoomManageFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extra) {
        if (resultCode == 0) {
            String newPassword = (String) extra[1];
            ChannelRoomManageFragment.applyPassword(fragment, newPassword);
        }
    }
}
