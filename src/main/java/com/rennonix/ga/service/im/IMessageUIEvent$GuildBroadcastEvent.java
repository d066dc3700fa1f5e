package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ChatMessage;

/**
 * Sent and received guild broadcasts get separate callbacks, both keyed by mid.
 */
public interface IMessageUIEvent$GuildBroadcastEvent extends IEventHandler {
    void onSendGuildBroadcast(String mid, ChatMessage msg);

    void onReceiveGuildBroadcast(String mid, ChatMessage msg);
}
