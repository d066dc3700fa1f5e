/*
 * Reports the outcome of a MicUserListAdapter action. Error code 0 shows the mic_kick_success
 * string as a toast. Any other code shows an error toast with the code and message, both using the
 * adapter's context.
 */
package unnamed;

class ActionResultCallback extends ResultCallback {
    final MicUserListAdapter adapter;

    ActionResultCallback(MicUserListAdapter adapter, Object dest) {
        super(dest);
        this.adapter = adapter;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... e) {
        if (errCode == 0) {
            UiHelper.showToastResString(this.adapter.context, R.string.mic_kick_success);
        } else {
            UiHelper.showErrorToastWithCode(this.adapter.context, errCode, errMsg);
        }
    }
}
