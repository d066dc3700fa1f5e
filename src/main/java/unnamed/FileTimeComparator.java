package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files oldest-modified first, so the newest one sorts last.
 */
class FileTimeComparator implements Comparator<File> {
    final CrashReporter2 reporter;

    FileTimeComparator(CrashReporter2 reporter) {
        this.reporter = reporter;
    }

    @Override
    public int compare(File lhs, File rhs) {
        long delta = lhs.lastModified() - rhs.lastModified();
        return delta > 0L ? 1 : (delta < 0L ? -1 : 0);
    }
}
