package com.rennonix.ga.service.mutualbiz;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * The guild activity changed. Sent by OperationActivityManager and GuildManager.
 */
public interface IGuildActivityEvent extends IEventHandler {

    void updateGuildActivity();
}
