/*
 * Callback for a change of the top application, with package, activity and two boolean flags.
 */
package com.rennonix.ga.service.game;

import com.rennonix.ga.base.events.IEventHandler;

public interface IApplicationEvent {

    public interface RunningApplicationEvent extends IEventHandler {
        void onTopApplicationChange(String packageName, String activityName, boolean isGame, boolean NewProcess);
    }
}
