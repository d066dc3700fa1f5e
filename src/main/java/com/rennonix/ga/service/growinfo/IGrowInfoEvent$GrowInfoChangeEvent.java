package com.rennonix.ga.service.growinfo;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.GrowInfo;

public interface IGrowInfoEvent$GrowInfoChangeEvent extends IEventHandler {
  /**
   * The whole list of GrowInfo entries is passed in one call.
   */
  void onInfoUpdate(List<GrowInfo> growInfos);
}
