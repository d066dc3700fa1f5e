/*
 * Handles the result of a mic mode change for ChannelRoomManageFragment, where action 1 and 2 are
 * the two modes. onResultCode updates the mode text and shows the tip for that action.
 * onCustomResult shows an error toast with the code and message.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomActionCallback extends BaseResultHandler {

    final ChannelRoomManageFragment fragment;

    final int action;

    public RoomActionCallback(ChannelRoomManageFragment fragment, Fragment target, int action) {
        super(target);
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    protected void onResultCode(int resultCode, String message, Object... extra) {
        // The mode text is updated first; for an action other than 1 or 2 no tip follows.
        fragment.updateMicModeText(action);
        if (action == 1) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.open_all_mic_tips));
        } else if (action == 2) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.only_admin_mic_tips));
        }
    }

    @Override
    protected void onCustomResult(int resultCode, String message, Object... extra) {
        UiHelper.showErrorToastWithCode(fragment.getActivity(), resultCode, message);
    }

    @Override
    protected boolean canHandleCustomCode(int resultCode) {
        // True is returned for every code, so any code this check is asked about is accepted as
        // custom-handled.
        return true;
    }
}
