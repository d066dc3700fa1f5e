package com.rennonix.ga.service.schedule;

public interface IScheduleEvent {
}
