/*
 * Accepts a path only when it exists and is a directory, so a listFiles call with this filter
 * returns just the subdirectories.
 */
package unnamed;

import com.rennonix.ga.base.file.clean.RecursiveCleanStrategy;

import java.io.File;
import java.io.FileFilter;

public class DirectoryFilter implements FileFilter {

    final RecursiveCleanStrategy strategy;

    public DirectoryFilter(RecursiveCleanStrategy cleanStratey) {
        this.strategy = cleanStratey;
    }

    public boolean accept(File pathName) {
        if (pathName.exists() && pathName.isDirectory()) {
            return true;
        }

        return false;
    }
}
