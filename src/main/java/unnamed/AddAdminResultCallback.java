/*
 * Handles the add-admin reply. It always dismisses the loading message first. A non-zero error
 * then shows a toast with its code, and zero reloads the adapter's member list.
 */
package unnamed;

class AddAdminResultCallback extends ResultCallback {
    final AddAdminListener owner;
    
    AddAdminResultCallback(AddAdminListener owner, Object activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onResult(int error, String msg, Object... params) {
        UiHelper.dismissLoading();
        if(error != 0) {
            UiHelper.showErrorToastWithCode(owner.menu.owner.activity, error, msg);
            return;
        }
        owner.menu.owner.refreshMembers();
    }
}
