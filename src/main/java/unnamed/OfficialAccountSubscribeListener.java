/*
 * Keeps the game circle caches in line when an official account is unsubscribed; subscribing
 * triggers nothing. onUnSubscribe searches the cached my-circles, recommended and new circle lists
 * for circles tied to that account by name. It clears their follow flag and removes the match from
 * the my-circles list.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;

import java.util.List;

class OfficialAccountSubscribeListener implements IOfficialAccountEvent.SubscribeStateChangeEvent {
    final GameCircleManager manager;

    OfficialAccountSubscribeListener(GameCircleManager gameCircleManager) {
        this.manager = gameCircleManager;
    }

    @Override
    public void onSubscribe(String officialAccountName) {
    }

    @Override
    public void onUnSubscribe(String officialAccountName) {
        CircleInfo unSubscribeInfo = null;
        List<CircleInfo> myCircle = this.manager.topicCache.getMyCircles();
        // Only the first match in each list is handled, because each loop breaks after it.
        for (CircleInfo info : myCircle) {
            if (info.officialAccount != null && StringUtils.isEquals(info.officialAccount.account, officialAccountName)) {
                info.setFollow(false);
                unSubscribeInfo = info;
                Log.v(this.manager.className, "found unSubscribeInfo in myCircle. mark unSubscribe. info = " + unSubscribeInfo);
                break;
            }
        }
        // Removal waits until after the loop, since removing inside the for-each would disturb the
        // iteration.
        if (unSubscribeInfo != null) {
            myCircle.remove(unSubscribeInfo);
        }
        // Recommended and new circles stay in their lists and only lose the follow flag.
        for (CircleInfo info : this.manager.topicCache.getRecommendCircles()) {
            if (info.officialAccount != null && StringUtils.isEquals(info.officialAccount.account, officialAccountName)) {
                info.setFollow(false);
                Log.v(this.manager.className, "found unSubscribeInfo in topCircle. mark unSubscribe. info = " + info);
                break;
            }
        }
        for (CircleInfo info : this.manager.topicCache.getNewCircles()) {
            if (info.officialAccount != null && StringUtils.isEquals(info.officialAccount.account, officialAccountName)) {
                info.setFollow(false);
                Log.v(this.manager.className, "found unSubscribeInfo in newGameCircle. mark unSubscribe. info = " + info);
                break;
            }
        }
    }
}
