package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

public interface GenericContactEvent$IContactConfig extends IEventHandler {
    void onConfigchange(List<String> contactIds, int config);
}
