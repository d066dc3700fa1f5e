package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

/**
 * Declares no members of its own; the internal guild handler is nested here.
 */
public interface IGuildInternalEvent {
    public interface GuildGameChangeEvent extends IEventHandler {
      /**
       * The ids are boxed Integers, so elements may be null, unlike the int[] callbacks.
       */
      public abstract void onGuildGameOrderChanged(List<Integer> gameIds);
    }
}
