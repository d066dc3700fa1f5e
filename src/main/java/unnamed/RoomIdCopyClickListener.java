/*
 * Copies the room's displayId, written as decimal text, to the clipboard and shows a "复制成功" toast.
 * The id is read from channelInfo at click time.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

public class RoomIdCopyClickListener implements View.OnClickListener {

    final ChannelRoomManageFragment fragment;

    public RoomIdCopyClickListener(ChannelRoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.setClipboardText(fragment.getActivity(),
                String.valueOf(fragment.channelInfo.displayId));
        UiHelper.showToastMessage(fragment.getActivity(), "复制成功");
    }
}
