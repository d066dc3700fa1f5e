/*
 * Signup listener with one callback that takes the ContactInfo2 on success.
 */
package com.rennonix.ga.service.user.signup;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ContactInfo2;

public interface ISignupEvent extends IEventHandler {
    void onSuccess(ContactInfo2 contactInfo2);
}
