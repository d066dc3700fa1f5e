/*
 * Accepts any file whose name contains CrashReport_, which selects the raw reports that
 * CrashFileCollector archives.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class CrashReportFileFilter implements FilenameFilter {
    final CrashFileCollector collector;

    CrashReportFileFilter(CrashFileCollector collector) {
        this.collector = collector;
    }

    public boolean accept(File dir, String filename) {
        return filename.contains("CrashReport_");
    }
}
