/*
 * Turns mission state changes from MissionManagerImpl into EventCenter broadcasts. Each method
 * names a listener interface, IMissionEvent or IMissionUpdateEvent, names the listener method as a
 * string, and passes its argument in an Object array. Grow info and finish messages are checked
 * for null first; the other methods forward their argument as given.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.mission.IMissionEvent;
import com.rennonix.ga.service.mission.IMissionEvent.IMissionUpdateEvent;

class MissionEventNotifier {
   final MissionManagerImpl service;

   MissionEventNotifier(MissionManagerImpl service) {
      this.service = service;
   }

   public void notifyGrowInfoChanged(MyGrowInfo growInfo) {
      if (growInfo != null) {
         EventCenter.notifyClients(IMissionEvent.class, "onUserGrowInfoChanged", new Object[]{growInfo});
      } else {
         // A null grow info is only logged under the service's class name, so listeners are not
         // called with null.
         Log.i(this.service.className, "growInfo is null");
      }

   }

   public void notifyMissionFinishMessage(MissionFinishMessage finishMessage) {
      // A null finish message is dropped without any log.
      if (finishMessage != null) {
         EventCenter.notifyClients(IMissionEvent.class, "onMissionFinishMessageReceived", new Object[]{finishMessage});
      }

   }

   /**
    * Sends the signal alone, with no argument array.
    */
   public void notifyNewMission() {
      EventCenter.notifyClients(IMissionEvent.class, "onNewMissionReceived");
   }

   public void notifyMissionUpdate(int missionId) {
      // The int id is boxed to Integer to fit the argument array.
      EventCenter.notifyClients(IMissionUpdateEvent.class, "updateMission", new Object[]{missionId});
   }

   public void notifyMissionFinish(String missionName) {
      EventCenter.notifyClients(IMissionUpdateEvent.class, "alertMissionFinish", new Object[]{missionName});
   }

   public void notifyMissionGuideChanged(String guide) {
      EventCenter.notifyClients(IMissionEvent.class, "onMissionGuideChanged", new Object[]{guide});
   }
}
