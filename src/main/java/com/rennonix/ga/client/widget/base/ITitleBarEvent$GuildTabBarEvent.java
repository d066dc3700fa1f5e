package com.rennonix.ga.client.widget.base;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Handlers receive a single boolean flag through isInGuild.
 */
public interface ITitleBarEvent$GuildTabBarEvent extends IEventHandler {
    void isInGuild(boolean inGuild);
}
