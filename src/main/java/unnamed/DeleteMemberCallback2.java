/*
 * Reports the result of removing a member from the guild: a removal toast on status 0, otherwise
 * the code and message through the owning row's showError.
 */
package unnamed;

import java.util.List;

class DeleteMemberCallback2 extends ResultCallback {

    final BaseChannelView owner;

    DeleteMemberCallback2(BaseChannelView channelview, Object callbackOwner) {
        super(callbackOwner);
        this.owner = channelview;
    }


    @Override
    public void onResult(int statusCode, String errorMsg, Object... objs) {
        if (statusCode == 0) {
            List muteMembers = (List) objs[0];
            ToastDialog.makeText(this.owner.context, R.string.member_removed_tip).show();
        } else {
            this.owner.showError(statusCode, errorMsg);
        }
    }
}
