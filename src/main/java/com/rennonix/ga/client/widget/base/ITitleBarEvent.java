package com.rennonix.ga.client.widget.base;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Title bar events sent through EventCenter: the title text, the confirm text and the count shown
 * on the confirm button.
 */
public interface ITitleBarEvent extends IEventHandler {
    void titleTextChange(String title);

    void confirmTextChange(String text);

    void confirmRightFormat(int count);

    /**
     * Handlers receive a single boolean flag through isInGuild.
     */
    public interface GuildTabBarEvent extends IEventHandler {
        void isInGuild(boolean inGuild);
    }
}
