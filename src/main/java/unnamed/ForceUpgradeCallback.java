/*
 * Result handler for a forced-upgrade install request: only failures produce feedback, an error
 * toast with the code, and success shows nothing.
 */
package unnamed;

class ForceUpgradeCallback extends ResultCallback {
    final ForceUpgradeClickListener owner;

    ForceUpgradeCallback(ForceUpgradeClickListener owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... result) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(owner.activity, code, msg);
        }
    }
}
