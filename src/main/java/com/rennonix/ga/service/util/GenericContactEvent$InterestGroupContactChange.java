package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * 兴趣群组扩展
 */
public interface GenericContactEvent$InterestGroupContactChange extends IEventHandler {
    void onNewInterestGroupContact(String contactId, String groupId);
}
