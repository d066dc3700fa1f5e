/*
 * Receives period begin and end events and acts only on the schedule id that RedPacketManager
 * stored in its cache when it registered the activity; other ids are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.schedule.IScheduleEvent;

class PeriodScheduleListener implements IScheduleEvent.PeriodScheduleEvent {

	final RedPacketManager owner;

	PeriodScheduleListener(RedPacketManager owner) {
		this.owner = owner;
	}

	@Override
	public void onPeriodScheduleBegin(long myId) {
		Log.i(owner.className, "onPeriodScheduleBegin %d a %d", myId, owner.cache.scheduleId);
		if (owner.cache.scheduleId == myId) {
			// Falls back to the stored, unexpired activity when it is not judged in period at this
			// instant, so the begin notice still carries it.
			RedPacketActivityInfo info = owner.getCurrentActivityInfo();
			if (info == null) {
				info = owner.cache.getDefaultActivityInfo();
			}
			Log.i(owner.className, "onPeriodScheduleBegin %s", info);
			if (info != null) {
				owner.notifyActivityEvent(info);
			}
		}
	}

	@Override
	public void onPeriodScheduleEnd(long myId) {
		// 活动结束
		Log.i(owner.className, "onPeriodScheduleEnd %d a %d", myId, owner.cache.scheduleId);
		if (owner.cache.scheduleId == myId) {
			RedPacketActivityInfo info = owner.getCurrentActivityInfo();
			Log.i(owner.className, "onPeriodScheduleEnd %s", info);
			// Unlike begin there is no fallback or null check here, so the event may carry null.
			owner.notifyActivityEvent(info);
		}
	}

}
