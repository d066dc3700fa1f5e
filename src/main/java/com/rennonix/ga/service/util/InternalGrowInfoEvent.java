/*
 * Declares two nested growth-info listeners. One takes the whole cache as a map keyed by Integer,
 * and the other takes new GrowInfo items either as a list or as a single stranger entry.
 */
package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.Map;
import java.util.List;

import unnamed.GrowInfo;

public interface InternalGrowInfoEvent extends IEventHandler {
    public interface CacheEvent extends IEventHandler {
        void onAllInfoLoad(Map<Integer, GrowInfo> growInfoList);
    }

    public interface NewInfoEvent extends IEventHandler {
        void onNewGrowInfo(List<GrowInfo> growInfo);
        void onNewStrangerGrowInfo(GrowInfo growInfo);
    }
}
