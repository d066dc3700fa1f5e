/*
 * Accepts a file name when it ends with any suffix in the strategy's suffixList, which is read on
 * every call.
 */
package unnamed;

import com.rennonix.ga.base.file.clean.FilterSubDirBySuffixStrategy;

import java.io.File;
import java.io.FilenameFilter;

public class SuffixFilenameFilter implements FilenameFilter {

    final FilterSubDirBySuffixStrategy strategy;

    public SuffixFilenameFilter(FilterSubDirBySuffixStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean accept(File dir, String filename) {
        // This is a plain case-sensitive endsWith, so "log" also matches "catalog". An empty list
        // accepts nothing.
        for (String suffix : strategy.suffixList) {
            if (filename.endsWith(suffix)) {
                return true;
            }
        }

        return false;
    }
}
