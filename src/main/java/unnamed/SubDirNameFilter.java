package unnamed;

import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;

/**
 * Accepts an entry whose name contains any keyword anywhere in it. Only the name is checked, not
 * whether it is a directory. With no keywords, nothing matches.
 */
class SubDirNameFilter implements FileFilter {
    final DirSizeCleanStrategy owner;

    SubDirNameFilter(DirSizeCleanStrategy strategy) {
        this.owner = strategy;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        if(!StringUtils.isBlank(name)) {
            Iterator iterator = this.owner.nameKeywords.iterator();

            while(iterator.hasNext()) {
                String keyword = (String)iterator.next();
                if(name.contains(keyword)) {
                    return true;
                }
            }
        }

        return false;
    }
}
