/*
 * Tallies calls per command while enabled, feeding a background StatisticFlushTask that appends a
 * sorted table to statistic.log in the log directory every five minutes. The constructor creates
 * the file and starts that thread, and openWriter writes the header for each block.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StatisticLog {

    static final String TAG = StatisticLog.class.getSimpleName();
    private static StatisticLog instance;
    private static boolean enabled = false;
    private long startTime = 0;
    private String logPath = Log.getLogDir() + "/statistic.log";
    private Thread flushThread;
    /**
     * Maps each command to its call count; count writes it and the flush thread clears it.
     */
    Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
    boolean stopped = false;

    TreeMap sortByValue(Map source) {
        // Sorted by a ValueComparator over the same map: highest count first, with ties going to
        // the larger command number.
        TreeMap tree = new TreeMap(new ValueComparator(this, source));
        tree.putAll(source);
        return tree;
    }

    private StatisticLog() {
        try {
            new File(logPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        flushThread = new Thread(new StatisticFlushTask(this));
        flushThread.start();
    }

    protected static void count(int cmd) {
        // Does nothing unless enabled is true, and it starts false. When enabled, instance must
        // already exist, since it is read without a null check.
        if (enabled) {
            long now = System.currentTimeMillis();
            if (instance.startTime == 0) {
                instance.startTime = now;
            }
            if (instance.counters == null) {
                instance.counters = new HashMap<Integer, Integer>();
            }
            int times = 0;
            if (instance.counters.containsKey(cmd)) {
                times = instance.counters.get(cmd);
            }
            instance.counters.put(cmd, times + 1);
        }
    }

    final StatisticWriter openWriter() throws IOException {
        FileOutputStream fos = new FileOutputStream(logPath, true);
        StatisticWriter wr = new StatisticWriter(this, fos);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The header names the 300 seconds ending now, matching the flush interval, as two
        // yyyy-MM-dd HH:mm stamps.
        Date date = new Date(System.currentTimeMillis() - 300 * 1000L);
        String timeSpan = sdf.format(date) + " - ";
        date.setTime(System.currentTimeMillis());
        timeSpan += sdf.format(date) + "\n";
        try {
            fos.write((timeSpan + "******************************\n").getBytes());
        } catch (IOException e) {
            // If the header write fails, the stream is closed before rethrowing, so no writer
            // escapes. On success the caller owns the writer and must close it.
            fos.close();
            throw e;
        }

        return wr;
    }
}
