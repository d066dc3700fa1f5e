package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public interface IGuildEvent$MyGuildExtraInfoChangeEvent extends IEventHandler {
  /**
   * Receives a GuildDetailInfo, the same type as the general, numbers and info callbacks.
   */
  public abstract void onExtraInfoChange(GuildDetailInfo info);
}
