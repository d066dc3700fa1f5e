/*
 * Opens the sign-up screen with BackAction.NONE when a member row in the channel member list is
 * tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.channel.ChannelMemberListFragment;

public class ChannelMemberItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelMemberListFragment fragment;

    public ChannelMemberItemClickListener(ChannelMemberListFragment channelMemberListFragment) {
        fragment = channelMemberListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A position equal to the adapter's count lies past its items and is ignored, and so is a
        // member whose type is -1.
        if (fragment.adapter.getCount() != position && fragment.adapter.getMember(position).type != -1) {
            NavigationUtil.startGoddessSignUpActivity(fragment.getActivity(), BackAction.NONE);
        }
    }
}
