package com.rennonix.ga.service.schedule;

import com.rennonix.ga.base.events.IEventHandler;

public interface IScheduleEvent$DailyScheduleEvent extends IEventHandler {
    void onDailyScheduleReset(long time);
}
