/*
 * Reports the result of the group-member removal started by DeleteGroupMemberClickListener,
 * reaching the activity through that listener.
 */
package unnamed;

/**
 * Usage : Callback for delete group member.
 */

class DeleteGroupMemberResultCallback2 extends ResultCallback {
    final DeleteGroupMemberClickListener parent;

    DeleteGroupMemberResultCallback2(DeleteGroupMemberClickListener parent, Object lifeCycleObject) {
        super(lifeCycleObject);
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        // The loading indicator is dismissed before either branch, so it closes on success and
        // failure alike; on success the screen is then left through onBackPressed.
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            UiHelper.showToastResString(parent.activity, R.string.group_member_removed);
            parent.activity.onBackPressed();
        } else {
            UiHelper.showErrorToastWithCode(parent.activity, resultCode, errMsg);
        }
    }
}
