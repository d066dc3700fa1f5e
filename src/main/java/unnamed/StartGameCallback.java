/*
 * Reports a failed game start: a nonzero code shows an error toast with the code and tip, which is
 * skipped once the activity is finishing.
 */
package unnamed;

class StartGameCallback extends ResultCallback {
    final AppGridPagerAdapter pager;

    StartGameCallback(AppGridPagerAdapter pager, Object object) {
        super(object);
        this.pager = pager;
    }

    @Override
    public void onResult(int code, String tip, Object... args) {
        if (code != 0 && !this.pager.activity.isFinishing()) {
            UiHelper.showErrorToastWithCode(this.pager.activity, code, tip);
        }
    }
}
