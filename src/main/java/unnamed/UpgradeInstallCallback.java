/*
 * Install result callback that shows an error toast with the code and message on HomeActivity when
 * installing an upgrade fails.
 */
package unnamed;

class UpgradeInstallCallback extends ResultCallback {
    final UpgradeDialogClickListener parent;

    UpgradeInstallCallback(UpgradeDialogClickListener parent, Object tag) {
        super(tag);
        this.parent = parent;
    }

    @Override
    public void onResult(int ret, String msg, Object... values) {
        // Success needs no action here.
        if (ret != 0) {
            UiHelper.showErrorToastWithCode(parent.activity, ret, msg);
        }
    }
}
