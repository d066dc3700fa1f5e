/*
 * Resends one crash report request with the path and reportId kept in its ReportSendCallback.
 */
package unnamed;

class RetryReportTask implements Runnable {

    final ReportSendCallback callback;

    RetryReportTask(ReportSendCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.reporter.sendReportRequest(callback.filePath, callback.crashTime);
    }
}
