/*
 * Handles a room member query for ChannelRoomManageFragment. It dismisses loading only when this
 * request asked for it to be shown. A nonzero code gives an error toast; on success, the muted
 * list in arg[1] goes to showMutedMembers.
 */
package unnamed;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

import java.util.List;

public class RoomMembersCallback extends ResultCallback {

    final ChannelRoomManageFragment fragment;

    final boolean showLoading;

    public RoomMembersCallback(ChannelRoomManageFragment fragment, Object target, boolean showLoading) {
        super(target);
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(int resultCode, String message, Object... arg) {
        if (showLoading) {
            UiHelper.dismissLoading();
        }
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), resultCode, message);
        } else if (arg[1] != null) {
            List mutedList = (List) arg[1];
            ChannelRoomManageFragment.showMutedMembers(fragment, mutedList);
        }
    }
}
