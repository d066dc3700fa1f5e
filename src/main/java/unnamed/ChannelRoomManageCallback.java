/*
 * Shows the outcome of a mic mode change on the manage fragment. On the result path it refreshes
 * the mode text for every mode and adds a toast only for modes 1 and 2. On the custom path it
 * shows an error toast with the code. It accepts every code as custom, with no filtering.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class ChannelRoomManageCallback extends BaseResultHandler {

    final ChannelRoomManageFragment fragment;
    final int mode;

    public ChannelRoomManageCallback(final ChannelRoomManageFragment fragment, Fragment f, int mode) {
        super(f);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    protected void onResultCode(int code, String msg, final Object... extra) {
        // A mode other than 1 or 2 updates the text but shows no toast.
        fragment.updateMicModeText(mode);
        if (mode == 1) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.channel_set_air_type));
        }else if(mode == 2) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.channel_set_home_type));
        }
    }

    @Override
    protected void onCustomResult(int code, String msg, final Object... extra) {
        UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }
}
