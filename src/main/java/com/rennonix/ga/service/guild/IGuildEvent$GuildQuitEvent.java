package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildQuitEvent extends IEventHandler {
  public abstract void onQuitGuild(long guildId);
}
