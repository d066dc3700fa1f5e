package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.Map;
import java.util.Set;

public interface IGuildEvent$GuildAdminsChangeEvent extends IEventHandler {
  /**
   * Members are keyed by String. The second argument is a Set of String keys.
   */
  public abstract void onAdminsInfoChange(Map<String, GuildMemberInfo> members, Set<String> adminA);
}
