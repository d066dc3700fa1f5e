/*
 * Holds one nested listener whose no-argument callback signals an earphone status change.
 */
package com.rennonix.ga.service.user.setting;

import com.rennonix.ga.base.events.IEventHandler;

public interface IUserConfigEvent {
    public interface UserEarPhoneStatusChangeEvent extends IEventHandler {
        void onEarPhoneStatusChange();
    }
}
