package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildCheckinEvent extends IEventHandler {
  /**
   * Carries no arguments, so the changed check-in info is not passed.
   */
  public abstract void onCheckinInfoChange();
}
