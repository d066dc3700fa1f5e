/*
 * Groups two listener contracts extending IEventHandler: one takes two OfficialAccount lists in a
 * single callback, and the other takes an account string on subscribe and on unsubscribe.
 */
package com.rennonix.ga.service.offacct;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.OfficialAccount;

public interface IOfficialAccountEvent {
    public interface IntoUpdatedEvent extends IEventHandler {
        void officialAccountListUpdated(List<OfficialAccount> accountList, List<OfficialAccount> isOpened);
    }

    public interface SubscribeStateChangeEvent extends IEventHandler {
        void onSubscribe(String account);
        void onUnSubscribe(String account);
    }
}
