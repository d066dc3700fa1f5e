/*
 * Service contract for missions and growth data: unread-update flags, finish alerts and messages,
 * guide text, grow info, and an asynchronous medal taillight setting that reports through a
 * callback.
 */
package unnamed;

import java.util.List;

public interface MissionApi extends ServiceBase {
    void markMissionFinishAlert();

    boolean hasMissionFinishAlert();

    void setMyMedalTaillight(int taillightId, ResultCallback callback);

    MyGrowInfo getMyGrowInfo();

    boolean hasNewMissionUpdate();

    boolean hasMissionRewardsUpdate();

    boolean hasRoutineMissionUpdate();

    void markReadAllUpdate();

    boolean hasUpdate();

    List<MissionFinishMessage> getMissionFinishMessageList();

    String getMissionGuide();
}
