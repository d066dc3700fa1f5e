package com.rennonix.ga.service.giftpkg;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Declares no members of its own; the gift package handlers are nested here.
 */
public interface IGiftPackageEvent {
    public interface GiftPackageFetchEvent extends IEventHandler {
      /**
       * Fetch results arrive with a code plus name and count for the package.
       */
      public abstract void onFetch(int packageId, int code, String name, int count);
    }

    public interface GiftPackageLottedEvent extends IEventHandler {
      /**
       * Lotted results use the same argument shape as the fetch callback.
       */
      public abstract void onLotted(int packageId, int code, String name, int count);
    }

    public interface GuildGiftPackageApplyEvent extends IEventHandler {
      /**
       * The requestId argument ties this result code to one apply request.
       */
      public abstract void onApplySent(int requestId, int code);
    }
}
