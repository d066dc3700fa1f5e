/*
 * Holds red packet activity and stage data in memory and persists it through SimpleCache under
 * fixed keys, loading each piece lazily on first read. Reads also prune data as they go. An
 * expired activity, a compensation stage with no activity in period, and expired map stages are
 * dropped from both memory and storage when found. RedPacketManager owns the cache, supplies every
 * in-period and expiry test it calls back into, and writes sync results into it.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RedPacketCache {

	final RedPacketManager owner;

	/**
	 * 服务器下发的默认活动信息
	 */
	private RedPacketActivityInfo defaultActivityInfo;

	/**
	 * 当前所处的阶段信息
	 */
	private RedPacketStageInfo currentStageInfo;

	/**
	 * 打开红包，补偿阶段默认信息
	 */
	private RedPacketStageInfo defaultStageInfo;

	/**
	 * Id returned when the activity period was registered. It starts at 0 and reset returns it to
	 * 0, and PeriodScheduleListener compares event ids against it.
	 */
	public long scheduleId;

	/**
	 * 上一次向服务器发发送领取红包请求的时间
	 */
	private long lastSendTime;

	/**
	 * Set after the first storage read of the activity, so an absent stored activity is not looked
	 * up again on every call; reset clears it.
	 */
	private boolean loaded;

	/**
	 * Null means not loaded yet or dropped for memory; getStageMap then reloads it from storage.
	 */
	private Map<Integer, RedPacketStageInfo> stageMap;

	RedPacketCache(RedPacketManager owner) {
		this.owner = owner;
		this.scheduleId = 0;
		this.lastSendTime = 0;
		this.loaded = false;
	}

	/**
	 * Called when the database closes. Clearing loaded makes the next activity read go back to
	 * storage.
	 */
	public void reset() {
		scheduleId = 0;
		lastSendTime = 0;
		loaded = false;
		defaultActivityInfo = null;
		currentStageInfo = null;
		defaultStageInfo = null;
		clearStageMap();
	}

	public void clearStageMap() {
		// Drops only the in-memory map; the persisted copy stays and getStageMap reloads it.
		if (stageMap != null) {
			stageMap.clear();
			stageMap = null;
		}
	}

	public void setLastSendTime(long time) {
		lastSendTime = time;
	}

	public long getLastSendTime() {
		return lastSendTime;
	}

	private String getActivityKey() {
		return "RedPacket/Activity";
	}

	public RedPacketActivityInfo getCurrentActivityInfo() {
		RedPacketActivityInfo dft = getDefaultActivityInfo();
		// Outside its begin/end window the activity is reported as null but stays stored unless it
		// has expired.
		if (dft != null && !owner.isRedPacketActivityInPeriod(dft)) {
			Log.v(owner.className, "current activity info %s not in period", dft);
			dft = null;
		}
		return dft;
	}

	public RedPacketActivityInfo getDefaultActivityInfo() {
		// Storage is read at most once per load cycle: after a read that found nothing, loaded
		// stays true and later calls skip storage until reset.
		if (defaultActivityInfo == null && !loaded) {
			Type type = new ActivityInfoTypeToken(this).getType();
			defaultActivityInfo = SimpleCache.get(getActivityKey(), type);
			loaded = true;
		}
		// Checked on every call, so an activity that expires while cached is erased from storage
		// the first time it is asked for afterwards.
		if (defaultActivityInfo != null && owner.isRedPacketActivityExpired(defaultActivityInfo)) {
			Log.v(owner.className, "clear default activity info %s for expired", defaultActivityInfo);
			SimpleCache.remove(getActivityKey());
			defaultActivityInfo = null;
		}
		return defaultActivityInfo;
	}

	public void setDefaultActivityInfo(RedPacketActivityInfo defaultActivityInfo) {
		this.defaultActivityInfo = defaultActivityInfo;
		// Null also erases the persisted copy, so a sync with no activity removes the stored one.
		if (this.defaultActivityInfo == null) {
			SimpleCache.remove(getActivityKey());
		} else {
			SimpleCache.put(getActivityKey(), this.defaultActivityInfo);
		}
	}

	private String getDefaultStageKey() {
		return "RedPacket/DefaultStage";
	}

	public RedPacketStageInfo getDefaultStageInfo() {
		if (defaultStageInfo == null) {
			Type type = new StageInfoTypeToken(this).getType();
			defaultStageInfo = SimpleCache.get(getDefaultStageKey(), type);
		}
		// Compensation info is kept only while an activity is in period; otherwise it is erased
		// from memory and storage. The check itself may also erase an expired activity.
		if (defaultStageInfo != null && getCurrentActivityInfo() == null) {
			// 不在活动期间将红包补偿信息清空
			Log.v(owner.className, "clear default stage info %s for expired", defaultStageInfo);
			SimpleCache.remove(getDefaultStageKey());
			defaultStageInfo = null;
		}
		return defaultStageInfo;
	}

	public void setDefaultStageInfo(RedPacketStageInfo defaultStageInfo) {
		this.defaultStageInfo = defaultStageInfo;
		// Unlike setDefaultActivityInfo, null leaves the persisted copy, so the next
		// getDefaultStageInfo reloads it.
		if (this.defaultStageInfo != null) {
			SimpleCache.put(getDefaultStageKey(), this.defaultStageInfo);
		}
	}

	private String getStageMapKey() {
		return "RedPacket/StageMap";
	}

	public Map<Integer, RedPacketStageInfo> getStageMap() {
		if (stageMap == null) {
			Type type = new StageMapTypeToken(this).getType();
			stageMap = SimpleCache.get(getStageMapKey(), type);
			// A missing stored map becomes an empty concurrent map, so this method never returns
			// null.
			if (stageMap == null) {
				stageMap = new ConcurrentHashMap<Integer, RedPacketStageInfo>();
			}
		}
		return stageMap;
	}

	public RedPacketStageInfo getCurrentStageInfo() {
		// The cached stage is reused until it expires; only then is the map scanned again.
		if (currentStageInfo == null || owner.isRedPacketStageExpired(currentStageInfo)) {
			currentStageInfo = null;
			Map<Integer, RedPacketStageInfo> map = getStageMap();
			boolean needSave = false;
			Iterator<RedPacketStageInfo> iter = map.values().iterator();
			while (iter.hasNext()) {
				RedPacketStageInfo info = iter.next();
				// The first in-period stage in iteration order wins. Iteration stops there, so
				// expired stages after it are not pruned on this pass.
				if (owner.isRedPacketStageInPeriod(info)) {
					currentStageInfo = info;
					Log.v(owner.className, "current stage info %s", currentStageInfo);
					break;
				} else if (owner.isRedPacketStageExpired(info)) {
					iter.remove();
					needSave = true;
					Log.i(owner.className, "remove expired " + info);
				}
			}
			// Storage is rewritten only when something was removed.
			if (needSave) {
				saveStageMap();
			}
		}
		return currentStageInfo;
	}

	public RedPacketStageInfo getFirstLotteryStageInfo() {
		RedPacketStageInfo res = null;

		Map<Integer, RedPacketStageInfo> map = getStageMap();
		Iterator<RedPacketStageInfo> iter = map.values().iterator();
		boolean needSave = false;
		while (iter.hasNext()) {
			RedPacketStageInfo info = iter.next();
			// Only type-2 stages are considered. Among the unexpired ones the earliest beginTime
			// wins; for example, begins 300 and 200 give 200, and a tie keeps the one seen first.
			// Expired ones are pruned.
			if (info.type == 2) {
				if (owner.isRedPacketStageExpired(info)) {
					iter.remove();
					needSave = true;
				} else if (res == null || info.beginTime < res.beginTime) {
					Log.i(owner.className, "getFirstLotteryStageInfo %s", info);
					res = info;
				}
			}
		}

		if (needSave) {
			saveStageMap();
		}
		return res;
	}

	public RedPacketStageInfo getNextStageInfo(RedPacketStageInfo cur) {
		RedPacketStageInfo res = null;
		// Picks the unexpired stage with the smallest beginTime strictly after cur's. For example,
		// cur at 100 with stages at 100, 250 and 180 gives 180. A null cur or no later stage gives
		// null, and this lookup prunes nothing.
		if (cur != null) {
			for (RedPacketStageInfo info : getStageMap().values()) {
				if (owner.isRedPacketStageExpired(info)) {
					continue;
				}
				if (info.beginTime <= cur.beginTime) {
					continue;
				}
				if (res != null && info.beginTime >= res.beginTime) {
					continue;
				}

				res = info;
			}
			Log.v(owner.className, "next stage info %s", res);
		}
		return res;
	}

	public void putStageInfo(RedPacketStageInfo info) {
		// Keyed by stageId, so a stage with the same id replaces the earlier one; only memory
		// changes until saveStageMap.
		getStageMap().put(info.stageId, info);
	}

	public void clearStageMapCache() {
		// Removes only the stored copy; the in-memory map is untouched.
		SimpleCache.remove(getStageMapKey());
	}

	public void saveStageMap() {
		SimpleCache.put(getStageMapKey(), getStageMap());
	}

}
