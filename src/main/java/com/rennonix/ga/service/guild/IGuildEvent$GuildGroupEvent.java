package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.List;

public interface IGuildEvent$GuildGroupEvent extends IEventHandler {
  public abstract void onGroupInfoChange(List<GuildGroupInfo> groups);
  /**
   * Carries no arguments, so the new order is not passed.
   */
  public abstract void onGroupOrderChange();
}
