package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildApplyInfo;

import java.util.List;

public interface IGuildEvent$ApplyListChangeEvent extends IEventHandler {
  /**
   * The whole apply list is passed in each call.
   */
  public abstract void onApplyListChange(List<GuildApplyInfo> applyList);
}
