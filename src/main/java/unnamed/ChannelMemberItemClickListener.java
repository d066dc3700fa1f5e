package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.channel.ChannelMemberListFragment;

/**
 * Opens the profile of a tapped channel member (the one call that takes an account).
 */
public class ChannelMemberItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelMemberListFragment fragment;

    public ChannelMemberItemClickListener(ChannelMemberListFragment channelMemberListFragment) {
        fragment = channelMemberListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position equal to the count lies past the data list and is ignored, as are members
        // whose type is -1.
        if (fragment.adapter.getCount() != i && fragment.adapter.getMember(i).type != -1) {
            NavigationUtil.startUserDetailActivity(fragment.getActivity(), fragment.adapter.getMember(i).account);
        }
    }
}
