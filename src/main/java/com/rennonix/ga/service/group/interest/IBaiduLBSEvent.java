package com.rennonix.ga.service.group.interest;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.group.interest.Location;

/**
 * Declares no members of its own; the location handler is nested here.
 */
public interface IBaiduLBSEvent {
    public interface LocationReceivedEvent extends IEventHandler {
      /**
       * Delivers a Location object and nothing else; there is no error callback here.
       */
      public abstract void onReceiveLocation(Location location);
    }
}
