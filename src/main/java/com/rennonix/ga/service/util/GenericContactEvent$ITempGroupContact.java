package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

public interface GenericContactEvent$ITempGroupContact extends IEventHandler {
    void onNewTempGroupContact(List<String> contactIds, String groupId);
}
