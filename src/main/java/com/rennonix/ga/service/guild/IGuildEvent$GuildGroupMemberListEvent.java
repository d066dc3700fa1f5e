package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildEvent$GuildGroupMemberListEvent extends IEventHandler {
  /**
   * Only the group id is passed, not the changed member list.
   */
  public abstract void onGroupMemberListChange(long groupId);
}
