package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

public interface IMessageUIEvent$DisturbingAtNightChangedEvent extends IEventHandler {
    /**
     * Reports whether night-time do-not-disturb is on for the given account.
     */
    void isAccountDisturbingAtNight(String account, boolean isDisturbingAtNight);
}
