/*
 * Nests two IEventHandler listeners: one with a daily reset callback, and one with begin and end
 * callbacks, each taking a long time value.
 */
package com.rennonix.ga.service.schedule;

import com.rennonix.ga.base.events.IEventHandler;

public interface IScheduleEvent {
    public interface DailyScheduleEvent extends IEventHandler {
        void onDailyScheduleReset(long time);
    }

    public interface PeriodScheduleEvent extends IEventHandler {
        void onPeriodScheduleBegin(long time);
        void onPeriodScheduleEnd(long time);
    }
}
