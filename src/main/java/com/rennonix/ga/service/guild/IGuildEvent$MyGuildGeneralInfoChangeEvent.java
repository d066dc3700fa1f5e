package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public interface IGuildEvent$MyGuildGeneralInfoChangeEvent extends IEventHandler {
  /**
   * Uses the same GuildDetailInfo argument as the extra info callback.
   */
  public abstract void onGeneralInfoChange(GuildDetailInfo info);
}
