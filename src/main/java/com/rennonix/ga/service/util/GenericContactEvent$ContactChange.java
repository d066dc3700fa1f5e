package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

public interface GenericContactEvent$ContactChange extends IEventHandler {
    void onContactNew(List<String> contactIds);
    void onContactChange(List<String> contactIds);
    void onContactRemove(List<String> contactIds);
}
