package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

public interface InternalGrowInfoEvent extends IEventHandler {
}
