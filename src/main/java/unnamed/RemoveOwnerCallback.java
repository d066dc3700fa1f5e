/*
 * Handles the reply to removing a group owner. It closes the dialog and the loading indicator,
 * then either reloads the adapter's group info by account or shows the adapter's error.
 */
package unnamed;

class RemoveOwnerCallback extends ResultCallback {
    final RemoveOwnerClickListener parent;

    RemoveOwnerCallback(RemoveOwnerClickListener removeOwnerClickListener, Object owner) {
        super(owner);
        this.parent = removeOwnerClickListener;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        this.parent.dialog.dismiss();
        UiHelper.dismissLoading();
        if (err == 0) {
            // On success only the groupInfo field is replaced from the service.
            this.parent.adapter.groupInfo = this.parent.adapter.groupService.getGroupInfoByAccount(this.parent.adapter.groupAccount);
            return;
        }
        this.parent.adapter.showError(err, msg);
    }
}
