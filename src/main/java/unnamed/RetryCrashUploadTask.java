/*
 * Reruns the full crash file collection and upload when posted after an upload failure.
 */
package unnamed;

class RetryCrashUploadTask implements Runnable {

    final CrashUploadListener listener;

    RetryCrashUploadTask(CrashUploadListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.task.collector.reporter.uploadCrashReportIfNeeded();
    }
}
