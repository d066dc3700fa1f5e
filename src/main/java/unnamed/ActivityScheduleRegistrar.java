/*
 * Background task, started by RedPacketManager once its database opens, that registers a period
 * schedule for the stored activity when one exists and has not expired.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class ActivityScheduleRegistrar implements Runnable {

	final RedPacketManager owner;

	ActivityScheduleRegistrar(RedPacketManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.i(owner.className, "try to register activity schedule");
		RedPacketActivityInfo info = owner.cache.getDefaultActivityInfo();
		if (info != null && !owner.isRedPacketActivityExpired(info)) {
			owner.registerActivitySchedule(info);
		}
	}

}
