package com.rennonix.ga.service.group.temp;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Changes of a temp group, named by its group account.
 */
public interface ITempGroupEvent extends IEventHandler {
    void onGroupMemberChange(String groupAccount);

    void onChangeGroupName(String groupAccount);
}
