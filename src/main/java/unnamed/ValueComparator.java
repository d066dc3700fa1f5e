/*
 * Orders keys by descending count, then by descending key, so only equal keys compare as 0. Counts
 * {3:20, 5:10, 7:10} sort as 3, 7, 5. Every key compared must be in the map.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class ValueComparator<K extends Comparable<K>> implements Comparator {

    final StatisticLog statisticLog;
    Map<K, Integer> counters;

    @Override
    public int compare(Object o1, Object o2) {
        return compareKeys((K) o1, (K) o2);
    }

    public ValueComparator(StatisticLog statisticLog, Map counters) {
        this.statisticLog = statisticLog;
        this.counters = counters;
    }

    public int compareKeys(K k1, K k2) {
        int result = this.counters.get(k1).compareTo(this.counters.get(k2));
        return 0 == result ? -k1.compareTo(k2) : -result;
    }
}
