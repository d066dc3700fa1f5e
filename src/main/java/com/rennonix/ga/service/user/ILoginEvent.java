/*
 * Login listener with success and failure callbacks, both carrying the login type as an int, plus
 * a nested no-argument handler for changes to the user's own info.
 */
package com.rennonix.ga.service.user;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.LoginError;
import unnamed.ContactInfo2;

public interface ILoginEvent extends IEventHandler {
    void onLoginSuccess(ContactInfo2 contactInfo, int loginType);

    void onLoginFailed(String account, int loginType, String recommendedAppId, LoginError error);

    interface IMyUserInfoChangeEVent extends IEventHandler {
        void onMyInfoChangeEvent();
    }
}
