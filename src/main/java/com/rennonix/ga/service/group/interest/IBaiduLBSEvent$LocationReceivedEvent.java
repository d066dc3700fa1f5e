package com.rennonix.ga.service.group.interest;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.group.interest.Location;

public interface IBaiduLBSEvent$LocationReceivedEvent extends IEventHandler {
  /**
   * Delivers a Location object and nothing else; there is no error callback here.
   */
  public abstract void onReceiveLocation(Location location);
}
