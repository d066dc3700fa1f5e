/*
 * Handles the daily schedule reset for MissionManagerImpl: on the reset it expects, it signals new
 * missions and registers the following day's reset times.
 */
package unnamed;

import com.rennonix.ga.service.schedule.IScheduleEvent;

import java.util.Iterator;

class DailyResetListener implements IScheduleEvent.DailyScheduleEvent {
    final MissionManagerImpl manager;

    DailyResetListener(MissionManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onDailyScheduleReset(long resetTime) {
        // A reset whose time differs from the stored nextResetTime is ignored, so only the
        // registered slot triggers this work.
        if(this.manager.nextResetTime == resetTime) {
            this.manager.missionNotifier.notifyNewMission();
            TimeService timeService = ManagerProxy.getManager(TimeService.class);
            Iterator<Long> iterator = this.manager.getResetTimeList().iterator();

            while(iterator.hasNext()) {
                long r = iterator.next().longValue();
                // 86400 is the number of seconds in a day, so each listed reset time is pushed one
                // day ahead; after the loop nextResetTime holds the value registered for the last
                // entry.
                this.manager.nextResetTime = timeService.registerDailyRestSchedule(r + 86400L);
            }

        }
    }
}
