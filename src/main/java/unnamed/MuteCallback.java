/*
 * Handles the reply to a mute request. On success, if the reply's channel matches the adapter's,
 * the listed members are marked muted and the list is refreshed, and a toast naming the member
 * shows either way. On failure the error code and message are shown.
 */
package unnamed;

import java.util.List;

class MuteCallback extends ResultCallback {
    final MemberListAdapter adapter;
    final ChannelMember member;

    MuteCallback(MemberListAdapter adapter, Object context, ChannelMember member) {
        super(context);
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onResult(int error, String errorMessage, Object... requestTag) {
        if (error == 0) {
            // Assumes requestTag[0] is the channel id and requestTag[1] is the uid list.
            List<Integer> uids = (List<Integer>) requestTag[1];
            int channelId = (int) requestTag[0];
            if (adapter.channelId == channelId) {
                adapter.updateMuteState(uids, true);
            }
            UiHelper.showToastMessage(adapter.activity, String.format(adapter.activity.getResources().getString(R.string.muted_channel_member_success), member.getDisplayName()));
        } else {
            adapter.showError(error, errorMessage);
        }
    }
}
