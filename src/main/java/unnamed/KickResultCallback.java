/*
 * Finishes a kick. The loading message is always dismissed, a non-zero error shows a toast with
 * its code, and success reloads the adapter's member list.
 */
package unnamed;

class KickResultCallback extends ResultCallback {
    final ConfirmKickListener owner;
    
    KickResultCallback(ConfirmKickListener owner, Object activity) {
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
