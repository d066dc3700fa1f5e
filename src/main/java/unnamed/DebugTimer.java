/*
 * Measures elapsed time with SystemClock.elapsedRealtime, which keeps counting during deep sleep.
 * Timers are used directly through createTimer and logElapsed, or by name through a static map:
 * begin stores a timer, logPoint logs the time since begin, and end removes the timer and logs the
 * total. The map is a plain HashMap with no locking.
 */
package unnamed;

import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于测量耗时的辅助类
 *
 */
public class DebugTimer {

	// 日志
	private static final String TAG = DebugTimer.class.getSimpleName();
	
	private static Map<String, DebugTimer> timers = new HashMap<String, DebugTimer>();
	
	/**
	 * 建立一个带name的Timer, 并记录开始时间
	 * @param name
	 * @return
	 */
	public static DebugTimer createTimer(String name) {
		DebugTimer timer = new DebugTimer();
		timer.tag = (name != null ? name : TAG) + ":Debug";
		timer.startTime = SystemClock.elapsedRealtime();
		return timer;
	}
	
	// TAG
	private String tag;
	// 开始时间
	private long startTime;
	
	private DebugTimer() {
	}
	
	/**
	 * 哪里需要记录耗时哪里就调用
	 * @return
	 */
	public long logElapsed(String point) {
		long cost = SystemClock.elapsedRealtime() - startTime;
		Log.d(tag, "[" + point + "] : " + cost);
		return cost;
	}
	
	/**
	 * 开始构建Timer并放入缓存
	 * @param name
	 */
	public static void begin(String name) {
		if (name != null) {
			DebugTimer timer = DebugTimer.createTimer(name);
			// A later begin with the same name replaces the stored timer and restarts its clock.
			timers.put(name, DebugTimer.createTimer(name));
			Log.d(timer.tag, "== " + name + " START ==");
		}
	}
	
	/**
	 * 记录Timer耗时的阶段并输出日志
	 * @param name
	 * @param point
	 */
	public static void logPoint(String name, String point) {
		if (name != null) {
			DebugTimer timer = timers.get(name);
			if (timer != null) {
				timer.logElapsed(point == null ? "-- LOG POINT --" : point);
			}
		}
	}
	
	/**
	 * 移除Timer并停止计时, 输出日志
	 * @param name
	 */
	public static void end(String name) {
		// A name that was never begun, or was already ended, logs nothing.
		DebugTimer timer = timers.remove(name);
		if (timer != null) {
			timer.logElapsed("== " + name + " END ==");
		}
	}
	
}
