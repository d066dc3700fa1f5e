/*
 * Delayed retry step that re-runs the icon upload check with the account and source id captured by
 * the failed callback.
 */
package unnamed;

class UploadRetryTask implements Runnable {
    final SignupIconUploadCallback callback;

    UploadRetryTask(SignupIconUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.owner.checkAndUploadIconIfNeeded(this.callback.account, this.callback.sourceId);
    }
}
