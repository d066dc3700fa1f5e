/*
 * Handles a tap on a channel row. It looks up the ChannelInfo at the tapped position and asks
 * ChannelRoomDialogs to enter that channel by id. It then reports a "list_join_channel" statistic
 * with the id as text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.channel.ChannelRoomListFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelItemClickListener2 implements AdapterView.OnItemClickListener {
    final ChannelRoomListFragment fragment;

    public ChannelItemClickListener2(ChannelRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ChannelInfo info = fragment.channelAdapter.getChannel(pos);
        if (info != null) {
            ChannelRoomDialogs.enterRoomOrChannel(fragment.getActivity(), info.getChannelId());
            StatisticReporter.reportEvent(null, "list_join_channel", info.getChannelId() + "");
        }
    }
}
