/*
 * Completes GroupMemberAdapter2.refreshMembers. After hiding the loader it toasts any error; on
 * success it clears the filter snapshot, then loads the list from args[1] into the adapter.
 */
package unnamed;

import java.util.List;

class MemberListRefreshCallback extends ResultCallback {
    final GroupMemberAdapter2 adapter;
    MemberListRefreshCallback(GroupMemberAdapter2 adapter, Object attach) {
        super(attach);
        this.adapter = adapter;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if(code != 0) {
            UiHelper.showErrorToastWithCode(this.adapter.activity, code, msg);
        } else {
            UiHelper.showToastMessage(this.adapter.activity, "更新成功");
            this.adapter.clearBackup();
            this.adapter.setMembers((List)args[1]);
        }

    }
}
