package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public interface IGuildEvent$MyGuildInfoChangeEvent extends IEventHandler {
  /**
   * Receives a GuildDetailInfo, like the narrower general, extra and numbers callbacks.
   */
  public abstract void onInfoChange(GuildDetailInfo info);
}
