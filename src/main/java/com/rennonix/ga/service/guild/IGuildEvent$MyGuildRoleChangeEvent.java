package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$MyGuildRoleChangeEvent extends IEventHandler {
  /**
   * Carries no arguments, so the new role is not passed.
   */
  public abstract void onMyGuildRoleChange();
}
