package com.rennonix.ga.service.image;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * An account's avatar changed; md5 is the new face's md5 or url, or null when unknown.
 */
public interface IIconEvent extends IEventHandler {
    void shouldUpdateIcon(String account, String md5);
}
