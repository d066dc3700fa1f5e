package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public interface IGuildEvent$MyGuildNumbersChangeEvent extends IEventHandler {
  /**
   * Receives a GuildDetailInfo, like the other my-guild callbacks.
   */
  public abstract void onNumbersChange(GuildDetailInfo info);
}
