package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildUpdateEvent extends IEventHandler {
  /**
   * Read and unread states have separate methods, so implementers must handle both.
   */
  public abstract void onGuildUpdateRead();

  public abstract void onGuildUpdateUnread();
}
