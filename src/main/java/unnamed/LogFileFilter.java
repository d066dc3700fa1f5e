/*
 * Selects log files for getLogFilePath by name prefix, configured suffix and an optional date
 * range. The date is read from the file name and compared as a yyyy-MM-dd day against startDate
 * and endDate.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class LogFileFilter implements FilenameFilter {

    final CrashReporter2 reporter;
    final String prefix;
    final String startDate;
    final String endDate;

    LogFileFilter(CrashReporter2 reporter, String prefix, String startDate, String endDate) {
        this.reporter = reporter;
        this.prefix = prefix;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public boolean accept(File dir, String filename) {

        boolean selected = filename.startsWith(prefix)
                && filename.endsWith("." + Log.getConfig().fileSuffix);

        if (selected) {

            // Only names with at least two underscores carry a date, taken between the first and
            // last underscore: in main_A_B.log that is A. Names with one underscore pass without a
            // date check.
            if (filename.indexOf("_") != filename.lastIndexOf("_")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = filename.substring(filename.indexOf("_") + 1,
                        filename.lastIndexOf("_"));

                if (!StringUtils.isBlank(date) && !StringUtils.isBlank(startDate)) {
                    try {
                        Date fileDate = format.parse(date);
                        Date startDay = format.parse(startDate);

                        // A file dated on startDate or endDate is kept, since only strictly
                        // earlier or later days are rejected.
                        if (fileDate.before(startDay)) {
                            return false;
                        }
                    } catch (ParseException e) {
                        // A date that fails to parse is printed, and the file stays selected.
                        e.printStackTrace();
                    }

                }

                if (!StringUtils.isBlank(date) && !StringUtils.isBlank(endDate)) {
                    try {
                        Date fileDate = format.parse(date);
                        Date endDay = format.parse(endDate);

                        if (fileDate.after(endDay)) {
                            return false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        return selected;
    }
}
