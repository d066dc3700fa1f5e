package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildJoinEvent extends IEventHandler {
  /**
   * Unlike quit, kick and dismiss, this carries no guild id.
   */
  public abstract void onJoinGuild();
}
