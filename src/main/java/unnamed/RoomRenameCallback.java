/*
 * Password result handler. After loading is dismissed, a zero code applies the new password from
 * extra[1] to the fragment; any other code shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomRenameCallback extends ResultCallback {

    final ChannelRoomManageFragment fragment;

    public RoomRenameCallback(ChannelRoomManageFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extra) {
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            // extra[1] must be a String or null, otherwise the cast throws.
            String newPassword = (String) extra[1];
            ChannelRoomManageFragment.applyPassword(fragment, newPassword);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), resultCode, message);
        }
    }
}
