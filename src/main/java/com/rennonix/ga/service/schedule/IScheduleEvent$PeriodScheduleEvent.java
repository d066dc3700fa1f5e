package com.rennonix.ga.service.schedule;

import com.rennonix.ga.base.events.IEventHandler;

public interface IScheduleEvent$PeriodScheduleEvent extends IEventHandler {
    void onPeriodScheduleBegin(long time);
    void onPeriodScheduleEnd(long time);
}
