package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildDismissEvent extends IEventHandler {
  /**
   * Passes the dismissed guild's id as a long.
   */
  public abstract void onGuildDismiss(long guildId);
}
