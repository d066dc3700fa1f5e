package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.Map;

import unnamed.GrowInfo;

public interface InternalGrowInfoEvent$CacheEvent extends IEventHandler {
    void onAllInfoLoad(Map<Integer, GrowInfo> growInfoList);
}
