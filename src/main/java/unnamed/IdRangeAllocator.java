package unnamed;

import com.rennonix.ga.base.util.Range;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Schedule ids of TimeSyncManager. Time points get ids from the first range, periods from the
 * second; each id keeps its time bounds until it is released.
 */
class IdRangeAllocator {

	// 第二段id的起点, 时间段使用
	private static final long SECOND_RANGE_START = 1L << 32;

	private long nextFirstId = 1;
	private long nextSecondId = SECOND_RANGE_START;
	private final Map<Long, Range<Long>> ranges = new HashMap<Long, Range<Long>>();

	synchronized long allocateSingleId(long time) {
		long id = nextFirstId++;
		ranges.put(id, new Range<Long>(time, time));
		return id;
	}

	synchronized long allocateRangeId(long beginTime, long endTime) {
		long id = nextSecondId++;
		ranges.put(id, new Range<Long>(beginTime, endTime));
		return id;
	}

	synchronized Range<Long> getRange(long id) {
		return ranges.get(id);
	}

	boolean isInFirstRange(long id) {
		return id > 0 && id < SECOND_RANGE_START;
	}

	boolean isInSecondRange(long id) {
		return id >= SECOND_RANGE_START;
	}

	synchronized void releaseId(long id) {
		ranges.remove(id);
	}

	/**
	 * Ids whose begin or end is the given time.
	 */
	synchronized List<Long> findIdsByBound(long bound) {
		List<Long> ids = new ArrayList<Long>();
		for (Map.Entry<Long, Range<Long>> e : ranges.entrySet()) {
			if (e.getValue().getLower() == bound || e.getValue().getUpper() == bound) {
				ids.add(e.getKey());
			}
		}
		return ids;
	}
}
