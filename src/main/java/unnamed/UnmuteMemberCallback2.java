/*
 * Unpacks the unmute reply for ChannelManager.onUnmuteChannelMember into a channel id (element 0,
 * default 0) and the uid array (element 1). Without element 1 it substitutes a zero-filled array
 * as long as the requested uid list; two uids give {0, 0}.
 */
package unnamed;

import java.util.List;

class UnmuteMemberCallback2 extends ResultCallback {
    final ChannelManager owner;
    final List uidList;

    UnmuteMemberCallback2(ChannelManager _owner, Object attach, List _uidList) {
        super(attach);
        owner = _owner;
        uidList = _uidList;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        int channelId = result != null && result.length >= 1 ? (int) result[0] : 0;
        int[] uids = result != null && result.length >= 2 ? (int[]) result[1] : new int[uidList.size()];

        owner.onUnmuteChannelMember(error, errMsg, channelId, uids, getSubCallback());
    }
}
