package com.rennonix.ga.service.user;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Raised with the account that logged out.
 */
public interface ILogoutEvent extends IEventHandler {
    void onLogout(String account);
}
