/*
 * Wraps another clean strategy and decides which directories it controls and which files it
 * commits: directories whose names exactly match one of the given names, and files whose names end
 * with a group suffix.
 */
package unnamed;

import com.rennonix.ga.base.file.clean.ExportCtrlStrategy;
import com.rennonix.ga.base.file.clean.FileCleanStrategy;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class GroupDirExportStrategy extends ExportCtrlStrategy {
    final FileCacheManager owner;
    final List dirNames;

    GroupDirExportStrategy(FileCacheManager manager, FileCleanStrategy strategy, boolean export, List names) {
        super(strategy, export);
        this.owner = manager;
        this.dirNames = names;
    }

    @Override
    protected boolean isDirUnderCtrl(File dir) {
        Iterator iterator = this.dirNames.iterator();

        String name;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            name = (String)iterator.next();
        } while(!name.equals(dir.getName()));

        return true;
    }

    @Override
    protected boolean isFileShouldCommit(File file) {
        String name = file.getName();
        return !StringUtils.isBlank(name) && (name.endsWith("@gamegroup") || name.endsWith("@guildgroup"));
    }
}
