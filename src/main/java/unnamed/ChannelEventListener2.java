/*
 * Reacts to channel events for the member list screen. A kick shows a tip, sets RESULT_OK on the
 * host activity and closes the screen through the fragment. A permission change shows a tip only
 * when permission is lost, then redraws the adapter if one exists. Leave, dismiss and join-error
 * events are ignored.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelMemberListFragment;
import com.rennonix.ga.service.channel.IChannelEvent;
import android.app.Activity;

public class ChannelEventListener2 implements IChannelEvent {
    final ChannelMemberListFragment fragment;

    public ChannelEventListener2(ChannelMemberListFragment channelMemberListFragment) {
        this.fragment = channelMemberListFragment;
    }

    public void onKickChannel(int channelId) {
        UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.channel_kicked_tip));
        // The result has to be set before the activity finishes, or the caller does not receive
        // RESULT_OK.
        this.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.fragment.finishActivity();
    }

    public void onLeftChannel(int channelId) {
    }

    public void onChannelPermissionChanged(boolean hasPermission) {
        if (!hasPermission) {
            UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.channel_permission_lost_tip));
        }
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onDismissChannel(int channelId) {
    }

    public void onJoinErrorChannel(int channelId) {
    }
}
