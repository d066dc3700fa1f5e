/*
 * Reports a version download's outcome: a non-zero code shows an error toast, success shows the
 * first result entry as a message, and empty results show nothing.
 */
package unnamed;

class DownloadCallback2 extends ResultCallback {
    final DownloadClickListener owner;

    DownloadCallback2(DownloadClickListener owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... result) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(owner.activity, code, msg);
        } else if (result != null && result.length > 0) {
            UiHelper.showToastMessage(owner.activity, (String) result[0]);
        }
    }
}
