/*
 * Runs the red packet activity on top of DbManager. It receives activity and stage data through
 * server sync, keeps it in RedPacketCache, and registers the activity window with TimeService.
 * PeriodScheduleListener then announces begin and end through IRedPacketEvent. The manager also
 * sends lottery requests, throttled by the current stage's minimum request interval, and turns
 * responses into gift and buff objects for the caller. Opening the database starts schedule
 * registration as a task, closing it resets the cache, and low memory drops the in-memory stage
 * map.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.service.redpacket.IRedPacketEvent;
import com.rennonix.ga.service.schedule.IScheduleEvent;

import java.util.List;

/**
 * 红包活动Manager
 * 
 */
public class RedPacketManager extends DbManager implements LotteryStageApi {

	/**
	 * Also read directly by PeriodScheduleListener and ActivityScheduleRegistrar through this
	 * package-private field.
	 */
	RedPacketCache cache;
	private IScheduleEvent.PeriodScheduleEvent scheduleListener;

	public RedPacketManager() {
		cache = new RedPacketCache(this);
		scheduleListener = new PeriodScheduleListener(this);
	}

	@Override
	protected Integer[] responseCmd() {
		// Command whose responses onResp routes to onSendRedPacketLottery; sendRedPacketLottery
		// sends with the same value.
		return new Integer[] { 0x208 };
	}

	@Override
	protected Integer[] syncCmd() {
		// The only sync key that handleRedPacketSync acts on.
		return new Integer[] { 0x12c };
	}

	@Override
	public void init() {
		super.init();
		// Registers the period listener so begin and end events of the registered activity window
		// reach it.
		EventCenter.addHandlerWithSource(this, scheduleListener);
	}

	@Override
	public void uninit() {
		super.uninit();
	}

	@Override
	public void onDbOpen() {
		super.onDbOpen();
		// Runs after the base open so the registration task can read the stored activity; it is
		// handed to ThreadUtils.execute.
		tryRegisterSchedule();
	}

	private void tryRegisterSchedule() {
		Runnable task = new ActivityScheduleRegistrar(this);
		ThreadUtils.execute(task);
	}

	@Override
	public void onDbClose() {
		super.onDbClose();
		// Also zeroes scheduleId and lastSendTime and forces the next reads back to storage.
		cache.reset();
	}

	@Override
	public void onMemoryLow() {
		// Only the stage map is dropped; getStageMap reloads it from storage on next use.
		cache.clearStageMap();
	}

	@Override
	public void sendRedPacketLottery(ResultCallback cb) {
		long lastSendTime = cache.getLastSendTime();
		RedPacketStageInfo info = getCurrentStageInfo();
		Log.i(className, "send lottery, last time " + lastSendTime + "; info = " + info);

		long now = System.currentTimeMillis();
		// Answers at once with code 0 and the current stage when there is no current stage or the
		// last send is too recent. For example, with an interval of 5000 and a last send 3000 ms
		// ago, no request goes out.
		if (info == null || (now - lastSendTime <= info.requestMinInterval)) {
			if (cb != null) {
				Log.i(className, "onResult at once");
				cb.onResult(0, "", info);
			}
		} else {
			Log.i(className, "real send lottery");
			LotteryRequest req = getProtoReq(LotteryRequest.class, cb);
			sendRequest(0x208, req, cb);
			// Recorded when the request is sent, not when it succeeds, so the wait starts even if
			// the response fails.
			cache.setLastSendTime(now);
		}
	}

	private void onSendRedPacketLottery(byte[] respData, ResultCallback cb) {
		Log.i(className, "onSendRedPacketLottery ");
		CompositeEntry entry = parseRespData(CompositeEntry.class, respData, cb);
		// A null parse result ends handling here without this method calling cb.
		if (entry == null) {
			return;
		}

		// 如果成功，将detail和extra存入详情类
		RedPacketGift gift = null;
		RedPacketGuildBuff buff = null;
		// Gift and buff are built only for code 0; for other codes they reach the callback as null
		// along with the server message.
		if (entry.header.code == 0) {
			if (entry.detail != null) {
				gift = new RedPacketGift(entry.detail);
			}

			if (entry.extra != null) {
				buff = new RedPacketGuildBuff(entry.extra);
			}
		}
		// entry.kind is used as the stageId key; an unknown id yields null stage info.
		RedPacketStageInfo stageInfo = cache.getStageMap().get(entry.kind);
		if (cb != null) {
			cb.onResult(entry.header.code, entry.header.message, stageInfo, gift, buff);
		}
	}

	@Override
	public RedPacketStageInfo getCurrentStageInfo() {
		return cache.getCurrentStageInfo();
	}

	@Override
	public RedPacketStageInfo getDefaultStageInfo() {
		return cache.getDefaultStageInfo();
	}

	@Override
	public RedPacketStageInfo getNextStageInfo(RedPacketStageInfo cur) {
		return cache.getNextStageInfo(cur);
	}

	@Override
	public RedPacketStageInfo getFirstLotteryStageInfo() {
		return cache.getFirstLotteryStageInfo();
	}

	@Override
	public RedPacketActivityInfo getCurrentActivityInfo() {
		return cache.getCurrentActivityInfo();
	}

	final boolean isRedPacketStageInPeriod(RedPacketStageInfo info) {
		long now = System.currentTimeMillis();
		// Stage times are in seconds and are scaled to milliseconds. A window whose begin is not
		// before its end is never in period.
		long begin = info.beginTime * 1000L;
		long end = info.endTime * 1000L;

		if (begin >= end) {
			Log.w(className, "isRedPacketStageInPeriod false for %s", info);
			return false;
		}
		// inPeriod converts now to server time before comparing it with the window.
		return ManagerProxy.getManager(TimeService.class).inPeriod(now, begin, end);
	}

	final boolean isRedPacketActivityInPeriod(RedPacketActivityInfo info) {
		long now = System.currentTimeMillis();
		long begin = info.beginTime * 1000L;
		long end = info.endTime * 1000L;

		if (begin >= end) {
			Log.w(className, "isRedPacketStageInPeriod false for %s", info);
			return false;
		}
		return ManagerProxy.getManager(TimeService.class).inPeriod(now, begin, end);
	}

	final boolean isRedPacketActivityExpired(RedPacketActivityInfo info) {
		long now = System.currentTimeMillis();
		// Expired once the corrected clock reaches the end, so the end instant itself already
		// counts as expired.
		long end = 1000L * info.endTime;
		return ManagerProxy.getManager(TimeService.class).isUpToOrOver(now, end);
	}

	final boolean isRedPacketStageExpired(RedPacketStageInfo info) {
		long now = System.currentTimeMillis();
		long end = 1000L * info.endTime;
		return ManagerProxy.getManager(TimeService.class).isUpToOrOver(now, end);
	}

	final void registerActivitySchedule(RedPacketActivityInfo info) {
		TimeService tm = ManagerProxy.getManager(TimeService.class);
		// Begin and end are passed through the local-to-server conversion before registration, and
		// the counter compares them against its server-time clock.
		long myBegin = tm.convertLocalTimeToSrvTime(info.beginTime * 1000L);
		long myEnd = tm.convertLocalTimeToSrvTime(info.endTime * 1000L);

		long trueScheduleId = tm.registerPeriodSchedule(myBegin, myEnd);
		// Overwrites the previous id, so PeriodScheduleListener acts only on the most recent
		// registration's events.
		cache.scheduleId = trueScheduleId;
		Log.i(className, "%d register %s %d", System.currentTimeMillis(), info, trueScheduleId);
	}

	final void notifyActivityEvent(RedPacketActivityInfo info) {
		Log.i(className, "notifyActivityEvent " + info);
		EventCenter.notifyClients(IRedPacketEvent.class, "onRedPacketActivity", info);
	}

	@Override
	protected void onResp(int wstpCmd, byte[] header, byte[] body, ResultCallback cb) {
		switch (wstpCmd) {
		case 0x208: {
			onSendRedPacketLottery(body, cb);
			break;
		}
		}
	}

	@Override
	protected void onSync(int syncKey, List<SyncItem> syncItems) {
		handleRedPacketSync(syncKey, syncItems);
	}

	@Override
	protected void onSyncingBack(int syncKey, List<SyncItem> syncItems) {
		handleRedPacketSync(syncKey, syncItems);
	}

	private void handleRedPacketSync(int syncKey, List<SyncItem> syncItems) {
		// Handles activity changes. Each item replaces the stored activity and may reset the
		// stages; afterwards the resulting activity is registered and announced.
		if (syncKey == 0x12c) {// 红包活动变更

			boolean mapChanged = false;
			for (SyncItem syncItem : syncItems) {
				ActivitySyncData session = parsePbData(ActivitySyncData.class, syncItem.data);
				Log.i(className, "handleRedPacketSync " + session);
				if (session == null) {
					continue;
				}

				// Read before the new activity is stored, so it is the previous one, and null when
				// that one is not in period.
				RedPacketActivityInfo old = getCurrentActivityInfo();
				RedPacketActivityInfo cur = null;
				if (session.activity != null) {
					cur = new RedPacketActivityInfo(session.activity);
				}
				cache.setDefaultActivityInfo(cur);

				// clearStageMapCache removes the persisted map and clearStageMap drops the
				// entries already in memory.
				if (old == null || cur == null || old.activityId != cur.activityId) {
					// Stages belong to one activity. Unless the same activity id continues (for
					// example, old 7 and new 7), all stages are dropped before new ones are added;
					// a null on either side drops them too.
					Log.i(className, "clear stage info for last %s current %s", old, cur);
					cache.clearStageMapCache();
					cache.clearStageMap();
				}

				if (session.stages == null) {
					continue;
				}
				for (SessionMetrics pbSession : session.stages) {
					RedPacketStageInfo info = new RedPacketStageInfo(pbSession);
					Log.i(className, "handleRedPacketSync " + info);
					// Type 1 is kept separately as the compensation default stage, and every other
					// type goes into the stage map.
					if (info.type == 1) {
						cache.setDefaultStageInfo(info);
					} else {
						cache.putStageInfo(info);
					}
					// Also set for type 1 stages, which only causes an extra map save.
					mapChanged = true;
				}
			}

			if (mapChanged) {
				Log.i(className, "handleRedPacketSync save map");
				cache.saveStageMap();
			}

			// 尝试注册定时器
			RedPacketActivityInfo info = cache.getDefaultActivityInfo();
			// Registration runs after every sync of this key, even when nothing changed, and
			// replaces scheduleId. An expired activity is null here and is skipped, and one
			// already in period is announced directly.
			if (info != null) {
				registerActivitySchedule(info);
				if (isRedPacketActivityInPeriod(info)) {
					notifyActivityEvent(info);
				}
			}
		}
	}
}
