/*
 * Drives TimeSyncManager's schedules with a countdown that ticks once a second and practically
 * never ends. Each tick advances an estimated server clock that starts from the manager's synced
 * server time. The tick compares that clock with the registered time points. For each point just
 * reached, it notifies the schedules bound to that point through EventCenter and then drops the
 * point. A period schedule raises a begin or an end event, and a single time point raises a daily
 * reset.
 */
package unnamed;

import android.os.CountDownTimer;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.Range;
import com.rennonix.ga.service.schedule.IScheduleEvent;

import java.util.ArrayList;
import java.util.List;

class InfiniteCounter extends CountDownTimer {

	final TimeSyncManager owner;
	private long elapsedMillis;

	InfiniteCounter(TimeSyncManager owner) {
		// With Long.MAX_VALUE as the total, onFinish is practically never reached. The 1000 ms
		// tick is the step that the one-second tolerances below rely on.
		super(Long.MAX_VALUE, 1000);
		this.owner = owner;
		// Copied once at construction, so a newer server sync only takes effect when the manager
		// creates a fresh counter.
		elapsedMillis = owner.syncedServerTime;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		elapsedMillis += 1000;

		List<Long> pastTime = new ArrayList<Long>();
		for (Long l : owner.timePoints) {
			if (l == null) {
				continue;
			}

			// A point counts as hit up to one second after it passes. For example, point 5000 is
			// hit while the clock reads 5000 through 6000, and a point already more than a second
			// behind is never hit.
			if ((elapsedMillis >= l) && (elapsedMillis - l <= 1000)) {
				Log.v(TimeSyncManager.TAG, "hit timePoint : " + elapsedMillis);
				List<Long> schIds = owner.scheduleManager.findIdsByBound(l);
				if (schIds.size() > 0) {
					for (Long schId : schIds) {
						if (schId != null) {
							notifySchedule(schId, elapsedMillis);
						}
					}
				}
				// Collected and removed after the loop so a point is notified once, not again on
				// the next tick inside its one-second window.
				pastTime.add(l);
			}
		}

		if (pastTime.size() > 0) {
			for (Long l : pastTime) {
				owner.timePoints.remove(l);
			}
		}

	}

	@SuppressWarnings("unchecked")
	private void notifySchedule(Long schId, long elapsedMillis) {

		Log.v(TimeSyncManager.TAG, "notify schedule id %d ", schId);
		Range<Long> range = owner.scheduleManager.getRange(schId);
		if (range != null) {
			// A period schedule is told apart by which bound the clock just passed, using the same
			// one-second tolerance as onTick.
			if (owner.scheduleManager.isInSecondRange(schId)) {
				Log.v(TimeSyncManager.TAG, "is period schedule");

				if (elapsedMillis >= range.getLower() && (elapsedMillis - range.getLower() <= 1000)) { // 区间起点的情况
																										// 1秒的误差
					Log.v(TimeSyncManager.TAG, "notify begin");
					EventCenter.notifyClients(IScheduleEvent.PeriodScheduleEvent.class,
							"onPeriodScheduleBegin", schId);
				} else if (elapsedMillis >= range.getUpper() && (elapsedMillis - range.getUpper() <= 1000)) { // 区间终点的情况
					// The end releases the id, so later ticks can no longer resolve this schedule.
					owner.scheduleManager.releaseId(schId);
					Log.v(TimeSyncManager.TAG, "notify end");
					EventCenter.notifyClients(IScheduleEvent.PeriodScheduleEvent.class,
							"onPeriodScheduleEnd", schId);
				} else {
					// 极端这些也不会发生
					Log.v(TimeSyncManager.TAG, "wtf. zhe bu ke neng");
				}
			} else if (owner.scheduleManager.isInFirstRange(schId)) {
				// A single time point fires once, so its id is released before the reset event is
				// sent.
				owner.scheduleManager.releaseId(schId);
				Log.v(TimeSyncManager.TAG, "is time point");
				EventCenter.notifyClients(IScheduleEvent.DailyScheduleEvent.class,
						"onDailyScheduleReset", schId);
			} else {
				Log.v(TimeSyncManager.TAG, "wtf. schedule may lost");
			}
		}
	}

	@Override
	public void onFinish() {
		Log.v(TimeSyncManager.TAG, "InfiniteCounter finish");
		// Recovery path that starts a fresh counter from the manager's current synced time.
		owner.restartInfiniteCounter();
	}

}
