package com.rennonix.ga.service.offacct;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.OfficialAccount;

public interface IOfficialAccountEvent$IntoUpdatedEvent extends IEventHandler {
    void officialAccountListUpdated(List<OfficialAccount> accountList, List<OfficialAccount> isOpened);
}
