/*
 * Reports the result of muting a channel member, where objs[0] holds a channel id and objs[1] a
 * member list. The success toast names the member only when that id matches the row's channel, and
 * every other case goes to showError.
 */
package unnamed;

import java.util.List;

class MuteResultCallback2 extends ResultCallback {

    final BaseChannelView owner;

    MuteResultCallback2(BaseChannelView owner, Object attach) {
        super(attach);
        this.owner = owner;
    }


    @Override
    public void onResult(int statusCode, String errorMsg, Object... objs) {
        if (statusCode == 0) {
            List muteMembers = (List) objs[1];
            if (((Integer) objs[0]).intValue() == this.owner.member.channelId) {
                ToastDialog.makeText(this.owner.context, this.owner.context.getString(R.string.toast_channel_member_muted_format, new Object[] {
                    this.owner.member.nickname
                })).show();
            } else {
                this.owner.showError(statusCode, errorMsg);
            }
        } else {
            this.owner.showError(statusCode, errorMsg);
        }
    }
}
