package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildCreatedEvent extends IEventHandler {
  /**
   * Carries no arguments, so the new guild's id is not passed.
   */
  public abstract void onGuildCreated();
}
