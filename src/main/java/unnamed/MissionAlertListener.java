/*
 * Mission event listener for HomeActivity that logs the text of a finished mission and asks the
 * activity to show its mission-finished dialog when needed.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.mission.IMissionEvent;

public class MissionAlertListener implements IMissionEvent.IMissionUpdateEvent {
    final HomeActivity activity;

    public MissionAlertListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateMission(int missionType) {
    }

    @Override
    public void alertMissionFinish(String content) {
        // The content is only logged; the dialog decides on its own what to show.
        Log.d(activity.tag, "content = " + content);
        activity.showMissionFinishDialogIfNeed();
    }
}
