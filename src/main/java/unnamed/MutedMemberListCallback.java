/*
 * Unpacks the muted-member-list reply into a channel id (element 0, default 0) and a member list
 * (element 1, default a new empty list). The list cast is unchecked, so element 1 must hold
 * GenericMember objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class MutedMemberListCallback extends ResultCallback {
    final ChannelManager owner;

    MutedMemberListCallback(ChannelManager _owner, Object attach) {
        super(attach);
        owner = _owner;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        int channelId = result != null && result.length >= 1 ? (int) result[0] : 0;
        List<GenericMember> members = result != null && result.length >= 2 ? (List<GenericMember>) result[1] : new ArrayList<GenericMember>();

        owner.onRequestChannelMutedMemberList(error, errMsg, channelId, members, getSubCallback());
    }
}
