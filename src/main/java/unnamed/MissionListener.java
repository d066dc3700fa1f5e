/*
 * Forwards mission events to static refresh helpers on MySelfFragment, passing the fragment given
 * at construction each time. A new mission and a finish message both trigger the same hint
 * refresh; the finish message's content is not used. Grow info and the guide string are passed
 * through unchanged.
 */
package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.mission.IMissionEvent;

/**
 * Keeps the mission entry of the "me" tab (hint, reward text) and the grow info current.
 */
public class MissionListener implements IMissionEvent {
    final MySelfFragment fragment;

    public MissionListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewMissionReceived() {
        MySelfFragment.refreshMissionHint(fragment);
    }

    @Override
    public void onMissionFinishMessageReceived(MissionFinishMessage receivedMsg) {
        MySelfFragment.refreshMissionHint(fragment);
    }

    @Override
    public void onUserGrowInfoChanged(MyGrowInfo info) {
        MySelfFragment.refreshGrowInfo(fragment, info);
    }

    @Override
    public void onMissionGuideChanged(String guide) {
        MySelfFragment.refreshMissionRewardText(fragment, guide);
    }
}
