package com.rennonix.ga.service.giftpkg;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGiftPackageEvent$GiftPackageLottedEvent extends IEventHandler {
  /**
   * Lotted results use the same argument shape as the fetch callback.
   */
  public abstract void onLotted(int packageId, int code, String name, int count);
}
