/*
 * Logs each mission update type under the controller's tag and has the home badge controller
 * recompute the self badge. Mission-finish alerts are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.mission.IMissionEvent;

class MissionUpdateListener implements IMissionEvent.IMissionUpdateEvent
{
    final HomeMessageBadgeController holder;

    MissionUpdateListener(HomeMessageBadgeController holder)
    {
        this.holder = holder;
    }

    @Override
    public void updateMission(int type)
    {
        Log.d(holder.tag, "type = " + type);
        holder.updateMySelfBadge();
    }

    @Override
    public void alertMissionFinish(String s)
    {
    }
}
