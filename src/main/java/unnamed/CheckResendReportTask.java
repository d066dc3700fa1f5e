/*
 * Calls tryResendGameDownloadReport only when the store holds a non-null, non-empty set of failed
 * download reports; otherwise it does nothing.
 */
package unnamed;

import java.util.Set;

class CheckResendReportTask implements Runnable {
    final GameDownloadManager owner;

    CheckResendReportTask(GameDownloadManager owner) {
        this.owner = owner;
    }

    public void run() {
        Set reportSets = this.owner.store.getDownloadFailureSet();
        if ((reportSets != null) && (reportSets.size() > 0)) {
            this.owner.tryResendGameDownloadReport();
        }
    }
}
