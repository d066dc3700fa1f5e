/*
 * Handles the channel list load result for ChannelRoomListFragment. On failure it arms the empty
 * view's reload button with a ChannelReloadListener and shows an error toast. On success it passes
 * the list in extra[1] to updateChannelList.
 */
package unnamed;

import com.rennonix.ga.client.guild.channel.ChannelRoomListFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public class ChannelListCallback2 extends ResultCallback {

    final ChannelRoomListFragment fragment;

    public ChannelListCallback2(ChannelRoomListFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extra) {
        if (resultCode != 0) {
            fragment.emptyView.setReloadClickListener(new ChannelReloadListener(this));
            UiHelper.showErrorToastWithCode(fragment.getActivity(), resultCode, message);
        } else {
            ChannelRoomListFragment.updateChannelList(fragment, (List<ChannelInfo>) extra[1]);
        }
    }
}
