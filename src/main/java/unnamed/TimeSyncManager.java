/*
 * Keeps an estimate of server time from the last sync notice and runs the schedules registered
 * against it. A sync stores the server time together with the local time it arrived, and
 * conversions add the local time elapsed since then. Schedule times go into timePoints and
 * IdRangeAllocator, which InfiniteCounter checks once a second. The counter runs only while the
 * process is foreground, switched by a two-state machine driven by importance change events.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.Range;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.base.util.State;
import com.rennonix.ga.base.util.StateContext;
import com.rennonix.ga.service.game.IProcessImportanceEvent;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TimeSyncManager extends BaseManager implements TimeService {

	static final String TAG = TimeSyncManager.class.getSimpleName();

	// 本地记录的服务器同步时间
	long syncedServerTime;

	// 本地记录的上一次和服务器同步时的本地时间
	private long lastCleanTime;

	// 调度管理者
	IdRangeAllocator scheduleManager;

	// 已注册的定时时间点
	Set<Long> timePoints;

	/**
	 * Empty when no Context was given; importance events for other processes are ignored.
	 */
	String processName;

	// 状态切换上下文环境
	private StateContext stateContext;

	// 进程优先级
	private int importance;
	// 进程优先级监听器
	private IProcessImportanceEvent importanceListener;
	// 无限循环计时器
	private InfiniteCounter infiniteCounter;

	// 前台状态
	State foregroundState;
	// 后台状态
	State backgroundState;

	public TimeSyncManager(Context context) {
		syncedServerTime = 0;
		lastCleanTime = 0;
		scheduleManager = new IdRangeAllocator();
		// A copy-on-write set lets registrations add points while the counter iterates over the
		// set and removes points from it.
		timePoints = new CopyOnWriteArraySet<Long>();
		processName = "";

		stateContext = new StateContext();
		importance = 0;
		importanceListener = new ProcessImportanceListener(this);
		infiniteCounter = null;
		foregroundState = new ForegroundState(this);
		backgroundState = new BackgroundState(this);

		if (context != null) {
			processName = context.getApplicationInfo().processName;
		}
	}

	@Override
	public void init() {
		super.init();
		loadSyncTime();
		EventCenter.addHandlerWithSource(this, importanceListener);
	}

	private void loadSyncTime() {
		PreferencesProxy cache = ResourceHelper.getPreferencesProxy("tt_voice_app");
		// Both values are 0 until a first sync is stored, so a conversion then returns plain local
		// time.
		syncedServerTime = cache.getLong("lsts", 0);
		lastCleanTime = cache.getLong("last_clean_ts", 0);
	}

	@Override
	public void uninit() {
		super.uninit();
		// Stops the per-second counter so no ticks outlive the manager.
		cancelInfiniteCounter();
	}

	@Override
	public void onMemoryLow() {
	}

	@Override
	public long registerDailyRestSchedule(long localTime) {
		timePoints.add(Long.valueOf(localTime));
		// The point joins the tick set and gets an id bound to it; a point more than a second
		// behind the counter is never hit.
		return scheduleManager.allocateSingleId(localTime);
	}

	@Override
	public long registerPeriodSchedule(long beginTime, long endTime) {
		// Windows of 2000 ms or less throw; for example, begin 10000 with end 12000 throws. The
		// absolute value means order is not checked.
		if (Math.abs(endTime - beginTime) <= 2000L) {
			throw new RuntimeException("起始时间在误差范围外.");
		}

		timePoints.add(Long.valueOf(beginTime));
		timePoints.add(Long.valueOf(endTime));
		return scheduleManager.allocateRangeId(beginTime, endTime);
	}

	@Override
	public long convertLocalTimeToSrvTime(long localTime) {
		// For example, with 1,000,000 synced at local 400,000, local 403,000 maps to 1,003,000.
		return syncedServerTime + (localTime - lastCleanTime);
	}

	@Override
	public long distanceL2S(long localTime, long targetSrvTime) {
		return targetSrvTime - convertLocalTimeToSrvTime(localTime);
	}

	@Override
	public boolean isUpToOrOver(long localTime, long srvTime) {
		// True once the corrected local time reaches srvTime; equality counts as reached.
		return distanceL2S(localTime, srvTime) <= 0;
	}

	@Override
	public boolean inPeriod(long localTime, long startTime, long endTime) {
		Range<Long> range = new Range<Long>(startTime, endTime);
		// Only localTime is converted; start and end are taken as server times already.
		localTime = convertLocalTimeToSrvTime(localTime);
		return range.contains(localTime);
	}

	@Override
	protected void onInternalNotify(int cmd, byte[] data) {
		super.onInternalNotify(cmd, data);

		switch (cmd) {
		case 7:
			// Internal notify 7 is routed to the server time sync handler.
			onServerTimeSync(data);
			break;
		}
	}

	private void onServerTimeSync(byte[] data) {
		try {
			TimeSyncNotify timeSyncNotify = TimeSyncNotify.parseFrom(data);

			PreferencesProxy cache = ResourceHelper.getPreferencesProxy("tt_voice_app");
			// The notice carries seconds; everything here is stored and used in milliseconds.
			long lsts = timeSyncNotify.serverTime * 1000L;
			long lcts = new Date().getTime();
			Log.v(TAG, "on srv time sync : lsts %d lcts %d", lsts, lcts);

			cache.putLong("lsts", lsts);
			// Persisted so conversions keep working after a restart, before the next sync arrives.
			cache.putLong("last_clean_ts", lcts);
			syncedServerTime = lsts;
			lastCleanTime = lcts;

			if (stateContext.getCurrentState() == foregroundState) {
				// The running counter copied the old server time at creation, so it is replaced.
				// In background no counter runs, and the next foreground switch creates one.
				restartInfiniteCounter();
			}

		} catch (InvalidProtocolBufferNanoException e) {
			// A malformed notice leaves the previous sync values in place, since they are written
			// only after parsing.
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Importance 100 means foreground and any other value background. Acts only on change: the
	 * first change sets the state directly, and later ones flip it with toNextState when it differs.
	 */
	final void updateProcessImportance(int importance) {
		// Importance starts at 0, so a first report of 0 is ignored and the state stays unset. For
		// example, reports 100, 200, 300 give foreground, then background, then background again.
		if (this.importance != importance) {
			this.importance = importance;
			if (importance == 100) {
				if (stateContext.getCurrentState() == null) {
					Log.v(TAG, "init state to foreground");
					stateContext.setCurrentState(foregroundState);
				} else {
					Log.v(TAG, "next state to foreground");
					stateContext.toNextState();
				}
			} else {
				if (stateContext.getCurrentState() == null) {
					Log.v(TAG, "init state to background");
					stateContext.setCurrentState(backgroundState);
				} else if (stateContext.getCurrentState() != backgroundState) {
					Log.v(TAG, "next state to background");
					stateContext.toNextState();
				}
			}
			// Runs even when the state did not change, as in 200 to 300 while already background,
			// repeating the counter cancel.
			stateContext.handleCurrentState();
		}
	}

	final void restartInfiniteCounter() {
		if (infiniteCounter != null) {
			// Cancelling before replacing keeps two counters from ticking at once.
			infiniteCounter.cancel();
		}
		infiniteCounter = new InfiniteCounter(this);
		infiniteCounter.start();
	}

	final void cancelInfiniteCounter() {
		// The reference is kept after cancelling; restartInfiniteCounter cancels it again before
		// replacing it.
		if (infiniteCounter != null) {
			infiniteCounter.cancel();
		}
	}
}
