package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildKickEvent extends IEventHandler {
  /**
   * Passes the guild id as a long, matching quit and dismiss.
   */
  public abstract void onKick(long guildId);
}
