/*
 * Accepts files whose names contain any of a list of keywords. That list is shared with either a
 * DirSizeCleanStrategy or a FilterSubDirByNameStrategy.
 */
package unnamed;

import com.rennonix.ga.base.file.clean.FilterSubDirByNameStrategy;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

public class SubDirNameFilter implements FileFilter {
    final List<String> nameKeywords;

    SubDirNameFilter(DirSizeCleanStrategy strategy) {
        // Keeps a reference to the strategy's list rather than a copy, so later changes to the
        // list are seen.
        this.nameKeywords = strategy.nameKeywords;
    }

    public SubDirNameFilter(FilterSubDirByNameStrategy strategy) {
        this.nameKeywords = strategy.subDirNameList;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        if(!StringUtils.isBlank(name)) {
            Iterator iterator = this.nameKeywords.iterator();

            while(iterator.hasNext()) {
                String keyword = (String)iterator.next();
                // The match is a case-sensitive substring test, and an empty keyword matches every
                // non-blank name.
                if(name.contains(keyword)) {
                    return true;
                }
            }
        }

        return false;
    }
}
