/*
 * Keeps a log directory small by reporting one log file and deleting older ones. cleanOldLogs
 * sorts the file names, picks the newest file other than today's log, sends its contents as JSON
 * through the ErrorReporter, and deletes every file sorted before it. The reported file itself is
 * deleted only when the report succeeds.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    private File logDir = null;
    private ErrorReporter reporter = null;

    public LogCleaner(String logdir, ErrorReporter reporter) {
        this.logDir = new File(logdir);
        this.reporter = reporter;
    }

    /**
     * Wraps the stack text in a JSON object; on a JSONException the empty string is reported
     * instead.
     */
    private static String buildErrorJson(String errorStacks) {
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            jsonObject.put("type", "id");
            jsonObject.put("error", errorStacks);
            return jsonObject.toString();
        } catch (JSONException e) {
            return jsonStr;
        }
    }

    final synchronized void cleanOldLogs() {
        if (this.logDir != null) {
            if (this.logDir.exists() && this.logDir.isDirectory()) {
                String[] fileList = this.logDir.list();
                if (fileList.length != 0) {
                    List<String> fileNames = new ArrayList();
                    for (String name : fileList) {
                        fileNames.add(name);
                    }
                    // With yyyyMMdd.log names, lexicographic order is date order, so the last name
                    // is the newest log.
                    Collections.sort(fileNames);
                    String uploadFile = (String) fileNames.get(fileNames.size() - 1);
                    int removeFileCount = fileNames.size();
                    Date currentDate = Calendar.getInstance().getTime();
                    // Today's log is kept; the one before it is reported instead
                    if (uploadFile.equals(new SimpleDateFormat("yyyyMMdd").format(currentDate) + ".log")) {
                        // Example: three files with today's last gives upload index 1 and
                        // removeFileCount 2; a successful report deletes indexes 0 and 1, a failed
                        // one deletes only index 0.
                        if (fileNames.size() >= 2) {
                            uploadFile = (String) fileNames.get(fileNames.size() - 2);
                            removeFileCount--;
                        } else {
                            // A lone today's log is neither reported nor deleted.
                            return;
                        }
                    }
                    String errorStacks = LogFileReader.readFile(this.logDir.getAbsolutePath(), uploadFile);
                    if (!this.reporter.report(buildErrorJson(errorStacks))) {
                        removeFileCount--;
                    }
                    for (int index = 0; index < removeFileCount; index++) {
                        new File(this.logDir, (String) fileNames.get(index)).delete();
                    }
                }
            }
        }
    }
}
