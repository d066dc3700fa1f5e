package com.rennonix.ga.service.offacct;

import com.rennonix.ga.base.events.IEventHandler;

public interface IOfficialAccountEvent$SubscribeStateChangeEvent extends IEventHandler {
    void onSubscribe(String account);
    void onUnSubscribe(String account);
}
