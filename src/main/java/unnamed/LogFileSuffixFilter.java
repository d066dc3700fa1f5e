/*
 * Accepts file names ending in a dot followed by the handler config's fileSuffix, which is read on
 * every call.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class LogFileSuffixFilter implements FilenameFilter {

    final LogWriteHandler handler;

    LogFileSuffixFilter(LogWriteHandler handler) {
        this.handler = handler;
    }

    /**
     * 根据文件后缀名筛选日志文件
     */
    public boolean accept(File dir, String filename) {
        // With suffix "log", "a.log" matches but "alog" does not, because the dot is required.
        return filename.endsWith("." + handler.config.fileSuffix);
    }
}
