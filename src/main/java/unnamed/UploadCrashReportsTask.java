/*
 * Posted after collection; it uploads the collected paths with CrashUploadListener and does
 * nothing when the list is empty, so no retry is scheduled.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class UploadCrashReportsTask implements Runnable {
    final CrashFileCollector collector;

    UploadCrashReportsTask(CrashFileCollector collector) {
        this.collector = collector;
    }

    public void run() {
        if (collector.collected.size() != 0) {
            Log.i(collector.reporter.className, "has crash reports, will upload");
            FileDownloader.uploadFiles(collector.collected, new CrashUploadListener(this));
        }
    }
}
