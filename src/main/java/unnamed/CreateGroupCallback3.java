/*
 * Handles the reply to a group-capacity request: the loading indicator is hidden first, then the
 * group-creation screen opens or an error toast appears.
 */
package unnamed;

class CreateGroupCallback3 extends ResultCallback {
    final GroupPopupMenu owner;

    CreateGroupCallback3(GroupPopupMenu owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... result) {
        int maxGroupCount = 0;
        UiHelper.dismissLoading();
        int createdGroupCount = code;
        // Codes 0 and -1704 both open the creation screen; for -1704 the code itself is passed as
        // the count and the maximum stays 0.
        if (code == 0 || code == -1704) {
            if (code == 0) {
                // On success result[0] and result[1] are cast to Integer, so the reply must carry
                // both.
                createdGroupCount = ((Integer) result[0]).intValue();
                maxGroupCount = ((Integer) result[1]).intValue();
            }
            NavigationUtil.startInterestGroupCreateActivityWithCapacity(owner.activity, createdGroupCount, maxGroupCount);
            return;
        }
        UiHelper.showErrorToastWithCode(owner.activity, code, msg);
    }
}
