package com.rennonix.ga.service.growinfo;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.GrowInfo;

/**
 * Groups the grow info handlers; it declares no members of its own.
 */
public interface IGrowInfoEvent {

    interface TaillightChangeEvent extends IEventHandler {
        void onTaillightChange(int code, String message, List<Integer> taillightIds);
    }

    interface IConfigUpdateEvent extends IEventHandler {
        void onMedalConfigUpdate(List<Integer> medalIds);
    }

    public interface GrowInfoChangeEvent extends IEventHandler {
      /**
       * The whole list of GrowInfo entries is passed in one call.
       */
      void onInfoUpdate(List<GrowInfo> growInfos);
    }
}
