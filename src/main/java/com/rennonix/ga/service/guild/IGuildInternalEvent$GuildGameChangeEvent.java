package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

public interface IGuildInternalEvent$GuildGameChangeEvent extends IEventHandler {
  /**
   * The ids are boxed Integers, so elements may be null, unlike the int[] callbacks.
   */
  public abstract void onGuildGameOrderChanged(List<Integer> gameIds);
}
