/*
 * Orders File objects by last-modified time, oldest first, for DirSizeCleanStrategy's sort.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    final DirSizeCleanStrategy owner;

    FileModifiedComparator(DirSizeCleanStrategy strategy) {
        this.owner = strategy;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        File lhsFile = (File)lhs;
        File rhsFile = (File)rhs;
        return this.compareByModified(lhsFile, rhsFile);
    }

    public int compareByModified(File lhs, File rhs) {
        long delta = lhs.lastModified() - rhs.lastModified();
        // Compares the sign of the difference instead of casting it to an int, so large
        // millisecond gaps cannot overflow.
        return delta > 0L?1:(delta < 0L?-1:0);
    }
}
