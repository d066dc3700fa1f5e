package com.rennonix.ga.service.giftpkg;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGiftPackageEvent$GuildGiftPackageApplyEvent extends IEventHandler {
  /**
   * The requestId argument ties this result code to one apply request.
   */
  public abstract void onApplySent(int requestId, int code);
}
