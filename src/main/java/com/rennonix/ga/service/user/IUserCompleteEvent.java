/*
 * Listener whose single callback takes a ContactInfo2 on success.
 */
package com.rennonix.ga.service.user;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ContactInfo2;

public interface IUserCompleteEvent extends IEventHandler {

    void onSuccess(ContactInfo2 contactInfo2);
}
