/*
 * A single no-argument callback signalling an interest group sync.
 */
package com.rennonix.ga.service.group.interest;

import com.rennonix.ga.base.events.IEventHandler;

public interface InterestGroupEvent extends IEventHandler {
  void onInterestGroupSync();
}
