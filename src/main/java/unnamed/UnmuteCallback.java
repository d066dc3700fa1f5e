package unnamed;

import java.util.List;

class UnmuteCallback extends ResultCallback {
    final MemberListAdapter adapter;

    UnmuteCallback(MemberListAdapter adapter, Object context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onResult(int error, String errorMessage, Object... requestTag) {
        if (error == 0) {
            // requestTag[0] is the channel id and requestTag[1] is the uid list. A successful
            // reply for another channel only shows the success toast.
            List<Integer> uids = (List<Integer>) requestTag[1];
            int channelId = (int) requestTag[0];
            if (adapter.channelId == channelId) {
                adapter.updateMuteState(uids, false);
            }
            UiHelper.showToastResString(adapter.activity, R.string.unmuted_channel_member_success);
        } else {
            adapter.showError(error, errorMessage);
        }
    }
}
