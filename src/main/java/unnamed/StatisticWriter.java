/*
 * Writes one block of the statistics file: a CMD/TIMES heading and one tab-separated row per
 * entry, in the map's iteration order. close then ends the block with three blank lines.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

class StatisticWriter {

    final StatisticLog statisticLog;
    private FileOutputStream stream;

    StatisticWriter(StatisticLog statisticLog, FileOutputStream fos) {
        this.statisticLog = statisticLog;
        this.stream = fos;
    }

    final StatisticWriter write(Map<Integer, Integer> sorted) throws IOException {
        this.stream.write("CMD\t\t\t\tTIMES\n".getBytes());
        for (Map.Entry<Integer, Integer> entry : sorted.entrySet()) {
            this.stream.write((entry.getKey() + "\t\t\t\t" + entry.getValue() + "\n").getBytes());
        }
        return this;
    }

    final void close() throws IOException {
        // The finally closes the stream even when the trailing write or the flush throws.
        try {
            this.stream.write("\n\n\n".getBytes());
            this.stream.flush();
        } finally {
            this.stream.close();
        }
    }
}
