package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ChatMessage;

public interface IMessageUIEvent$NewFloatMessageEvent extends IEventHandler {
    /**
     * Only a send callback exists here; there is no receive counterpart.
     */
    void onSendNewFloatMessage(String mid, ChatMessage msg);
}
