/*
 * Background loop for StatisticLog. Every 300 seconds, until stopped is set, it takes a snapshot
 * of the per-command counts sorted by count, clears the counts and appends the table to the
 * statistics file.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.util.TreeMap;

class StatisticFlushTask implements Runnable {

    final StatisticLog statisticLog;

    StatisticFlushTask(StatisticLog statisticLog) {
        this.statisticLog = statisticLog;
    }

    @Override
    public void run() {
        while (!this.statisticLog.stopped) {
            try {
                // An interruption is swallowed, so it only cuts the wait short; the loop ends only
                // through stopped.
                Thread.sleep(300000);
            } catch (InterruptedException e) {
            }
            if (this.statisticLog.counters != null) {
                try {
                    TreeMap sorted = this.statisticLog.sortByValue(this.statisticLog.counters);
                    Integer times = this.statisticLog.counters.get(Integer.valueOf(74));
                    // times / 300 is the average per second over the window. Because of integer
                    // division, 900 calls (3 per second) trigger the warning and 899 do not. The
                    // warning goes to NetHandler as code 603, so it also resets the session.
                    if (times != null && times / 300 > 2) {
                        NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler
                                .obtainMessage(603, -9999, 0,
                                        "异常警告：CheckSync每秒次数达到" + times + "次！请反馈给研发！"));
                    }
                    this.statisticLog.counters.clear();
                    StatisticWriter wr = this.statisticLog.openWriter();
                    try {
                        wr.write(sorted);
                    } finally {
                        wr.close();
                    }
                } catch (IOException e) {
                    Log.e(StatisticLog.TAG, e);
                }
            }
        }
    }
}
