package com.rennonix.ga.service.giftpkg;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGiftPackageEvent$GiftPackageFetchEvent extends IEventHandler {
  /**
   * Fetch results arrive with a code plus name and count for the package.
   */
  public abstract void onFetch(int packageId, int code, String name, int count);
}
