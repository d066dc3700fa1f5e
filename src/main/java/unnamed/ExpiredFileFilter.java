/*
 * Accepts existing regular files whose last-modified time is older than referenceTime by more than
 * the strategy's thresholdInMs; directories and missing paths are rejected.
 */
package unnamed;

import com.rennonix.ga.base.file.clean.TimeBasedCleanStrategy;

import java.io.File;
import java.io.FileFilter;

public class ExpiredFileFilter implements FileFilter {

    final TimeBasedCleanStrategy strategy;
    final long referenceTime;

    public ExpiredFileFilter(TimeBasedCleanStrategy cleanStrategy, long refrenceTime) {
        this.strategy = cleanStrategy;
        this.referenceTime = refrenceTime;
    }

    public boolean accept(File pathName) {
        if (pathName.exists() && pathName.isFile()) {
            // Files modified after referenceTime are rejected before subtracting. Example:
            // reference 10000, modified 3000, threshold 5000 gives an age of 7000, which is
            // accepted; an age of exactly 5000 is rejected.
            if (referenceTime > pathName.lastModified()) {
                if ((referenceTime - pathName.lastModified()) > strategy.thresholdInMs) {
                    return true;
                }
            }
        }

        return false;
    }
}
