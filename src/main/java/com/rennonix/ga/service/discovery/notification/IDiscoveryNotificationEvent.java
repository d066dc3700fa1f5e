/*
 * Event handler interface with one no-argument callback, updateReadPoint.
 */
package com.rennonix.ga.service.discovery.notification;

import com.rennonix.ga.base.events.IEventHandler;

public interface IDiscoveryNotificationEvent extends IEventHandler {
    void updateReadPoint();
}
