/*
 * Accepts names ending in .zip, so CrashZip_ archives left from earlier passes are uploaded again.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ZipFileFilter implements FilenameFilter {
    final CrashFileCollector collector;

    ZipFileFilter(CrashFileCollector collector) {
        this.collector = collector;
    }

    public boolean accept(File dir, String filename) {
        return filename.endsWith(".zip");
    }
}
