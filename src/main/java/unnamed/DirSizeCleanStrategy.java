/*
 * Trims the files inside subdirectories whose names contain configured keywords. Trimming happens
 * only while both the file count of one directory and the running total across all matching
 * directories stay above their minimums. Files are visited oldest first, so the oldest files go
 * first, and a file is removed only if it is older than the maximum age. The running total is
 * carried through every directory and its nested subdirectories, so deleting files in one
 * directory lowers the budget for the ones after it. Configuration is fluent: each setter returns
 * this, so calls can be chained.
 */
package unnamed;

import com.rennonix.ga.base.file.clean.CleanStrategyTemplate;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * clean sub directory which name contains some keywords,
 * it's normal to use together with other clean strategy.
 */
public class DirSizeCleanStrategy extends CleanStrategyTemplate {
    private static final String TAG = DirSizeCleanStrategy.class.getSimpleName();

    /**
     * 302,400,000 ms = 3.5 × 24 × 3600 × 1000. A value of 0 makes any file older than the current
     * instant eligible.
     */
    private long maxAgeMillis = 302400000L;  // default is 3.5 days.
    private long minTotalCount = 1000;       // default is 1000.
    private long minDirFileCount = 400;     // default is 400.
    /**
     * The same list object is read by SubDirNameFilter, so keywords added after the filter is
     * built are still seen.
     */
    List<String> nameKeywords;

    /**
     * Sorts ascending by lastModified, which puts the oldest files first.
     */
    private Comparator<File> comparator = new FileModifiedComparator(this);

    public DirSizeCleanStrategy() {
        super(null);
        nameKeywords = new ArrayList<String>();
    }

    public DirSizeCleanStrategy addKeyword(String keyword) {
        nameKeywords.add(keyword);
        return this;
    }

    /**
     * set max file age, smaller than zero use default value.
     *
     * @param seconds max file age for alive.
     */
    public DirSizeCleanStrategy setMaxAgeSeconds(long seconds) {
        // Zero is accepted here and sets the age limit to 0 ms. Negative values keep the previous
        // value.
        if (seconds >= 0) {
            this.maxAgeMillis = 1000 * seconds;
        }
        return this;
    }

    public DirSizeCleanStrategy setMinTotalCount(long count) {
        if (count >= 0) {
            this.minTotalCount = count;
        }
        return this;
    }

    public DirSizeCleanStrategy setMinDirFileCount(long count) {
        // Unlike setMinTotalCount, zero is rejected here, so the per-directory minimum is always
        // at least 1.
        if (count > 0) {
            this.minDirFileCount = count;
        }
        return this;
    }

    @Override
    public void clean(String path) {
        File root = new File(path);
        if (root.exists() && root.isDirectory()) {
            cleanImpl(root);
        }
    }

    @Override
    protected void cleanImpl(File root) {
        // Any entry whose name contains a keyword is listed, including plain files. cleanDirFiles
        // returns early for those.
        File[] dirNames = listMatchingSubDirs(root);
        if (dirNames == null) {
            Log.v(TAG, "no sub dirs, skip");
            return;
        }
        long totalCount = countTotalFiles(dirNames);
        // The total is counted once, up front, and then decremented as files are deleted, so later
        // directories see the reduced figure.
        cleanSubDirs(totalCount, dirNames);
    }

    private long countTotalFiles(File[] dirNames) {
        long totalCount = 0;
        for (File file : dirNames) {
            long count = FileUtils.countFilesInDirectory(file);
            totalCount += count;
        }
        return totalCount;
    }

    private void cleanSubDirs(long total, File[] dirNames) {
        for (File root : dirNames) {
            long count = FileUtils.countFilesInDirectory(root);
            Log.v(TAG, "dir %s sub files count %d total count %d", root.getName(), count, total);
            // Both thresholds use strict greater-than. A directory with exactly minDirFileCount
            // files is left alone.
            if (count > minDirFileCount && total > minTotalCount) {
                total = cleanDirFiles(total, count, root);
            }
        }
    }

    /**
     * Returns the total after deletions so the caller can pass it on. Nested subdirectories are
     * handled after the direct files and receive the parent's remaining count rather than their
     * own file count.
     */
    private long cleanDirFiles(long total, long subFileCount, File root) {
        if (!root.isDirectory()) {
            return total;
        }

        File[] files = root.listFiles();
        List<File> filesList = Arrays.asList(files == null ? new File[0] : files);
        // Arrays.asList is backed by the array, so sorting it in place works.
        Collections.sort(filesList, comparator);

        Date now = new Date();
        List<File> subDirs = new ArrayList<File>();
        for (File file : filesList) {
            if (file.isDirectory()) {
                subDirs.add(file);
            } else {
                long lastModified = file.lastModified();
                // With minDir 400, minTotal 2000 and age 0, a directory of 500 files in a total of
                // 2100 loses its 100 oldest files. At that point the total reaches 2000 and the
                // directory reaches 400, and both checks stop further deletes.
                if (shouldDeleteFile(now.getTime(), lastModified, total, subFileCount)) {
                    // The counters drop even if delete returns false, so a file that fails to
                    // delete still uses up budget.
                    file.delete();
                    subFileCount -= 1;
                    total -= 1;
                }
            }
        }

        // clean sub directories.
        for (File dir : subDirs) {
            total = cleanDirFiles(total, subFileCount, dir);
        }
        return total;
    }

    private boolean shouldDeleteFile(long nowMillis, long lastModifiedMillis, long total, long subFileCount) {
        // Requiring now > lastModified skips files whose timestamps lie in the future.
        return (total > minTotalCount && subFileCount > minDirFileCount &&
                nowMillis > lastModifiedMillis && nowMillis - lastModifiedMillis > maxAgeMillis);
    }

    private File[] listMatchingSubDirs(File root) {
        FileFilter filter = new SubDirNameFilter(this);
        File[] files = root.listFiles(filter);
        // Returns an empty array when listing fails or root is not a directory, so callers receive
        // a non-null result.
        return files == null ? new File[0] : files;
    }
}
