package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.GrowInfo;

public interface InternalGrowInfoEvent$NewInfoEvent extends IEventHandler {
    void onNewGrowInfo(List<GrowInfo> growInfo);
    void onNewStrangerGrowInfo(GrowInfo growInfo);
}
