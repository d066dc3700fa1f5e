/*
 * Accepts only directories, so getLogSubDirPath lists just the subfolders of the log directory.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter2 implements FileFilter {

    final CrashReporter2 reporter;

    DirectoryFilter2(CrashReporter2 reporter) {
        this.reporter = reporter;
    }

    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
