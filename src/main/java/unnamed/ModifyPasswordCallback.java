/*
 * Unpacks the modify-password reply into a channel id (element 0, default 0) and the new password
 * (element 1, default null) for ChannelManager.onModifyChannelPasswordResp. A null password counts
 * as unlocked there.
 */
package unnamed;

class ModifyPasswordCallback extends ResultCallback {
    final ChannelManager owner;

    ModifyPasswordCallback(ChannelManager _owner, Object attach) {
        super(attach);
        owner = _owner;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        int channelId = result != null && result.length >= 1 ? (int) result[0] : 0;
        String newPassword = result != null && result.length >= 2 ? (String) result[1] : null;

        owner.onModifyChannelPasswordResp(error, errMsg, channelId, newPassword, getSubCallback());
    }
}
