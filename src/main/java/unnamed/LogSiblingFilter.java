/*
 * Matches names containing the base name followed by an opening parenthesis, e.g. main_A( in
 * main_A(1).log.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class LogSiblingFilter implements FilenameFilter {
    final CrashReporter2 reporter;
    final String baseName;

    LogSiblingFilter(CrashReporter2 reporter, String baseName) {
        this.reporter = reporter;
        this.baseName = baseName;
    }

    public boolean accept(File dir, String filename) {
        return filename.contains(baseName + "(");
    }
}
