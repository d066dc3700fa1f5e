package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the discovery notifications, one per circle, in the discovery_notification table and
 * works out from them which red point the discovery tab shows. Type 1 is a circle with new
 * topics, 2 a circle activity, 3 a new game circle; type 4 stands for unread circle messages,
 * which come from CircleService.
 */
public class GameCircleNotifyModule extends DbManager implements DiscoveryService, NotificationListCallback {

    private final DiscoveryNotificationTable table = new DiscoveryNotificationTable();
    private final Map<Integer, GameCircleNotification> notifications = new ConcurrentHashMap<Integer, GameCircleNotification>();

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        table.queryNotificationsAsync(this);
    }

    @Override
    public void onMemoryLow() {
    }

    /**
     * Called on the database thread with every stored notification.
     */
    @Override
    public void deliver(Map<Integer, GameCircleNotification> result) {
        notifications.clear();
        notifications.putAll(result);
        Log.d(className, "notifications loaded %d", result.size());
        updateNotification();
    }

    @Override
    public void updateNotification() {
        EventCenter.notifyClients(IDiscoveryNotificationEvent.class, "updateReadPoint");
    }

    /**
     * Unread messages come first, then activities, then topics; 0 means nothing to show.
     */
    @Override
    public int getNotifyType() {
        if (getUnReadMessageCount() > 0) {
            return 4;
        }
        if (getNewestCircleIdByType(2) > 0) {
            return 2;
        }
        if (getNewestCircleIdByType(1) > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Like getNotifyType, but a new game circle or the welfare flag alone gives -1 (a plain dot).
     */
    @Override
    public int getTabDiscoveryNotifyType() {
        int type = getNotifyType();
        if (type == 0 && (hasNewGameUpdate() || hasWelfareRedPoint())) {
            return -1;
        }
        return type;
    }

    private boolean hasWelfareRedPoint() {
        int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(String.format("welfare_red_point_%d", uid), false);
    }

    @Override
    public int getUnReadMessageCount() {
        return ManagerProxy.getManager(CircleService.class).getUnreadMessageCount();
    }

    @Override
    public int getNewestCircleIdByTypeTopic() {
        return getNewestCircleIdByType(1);
    }

    @Override
    public int getNewestCircleIdByTypeActivity() {
        return getNewestCircleIdByType(2);
    }

    @Override
    public boolean hasNewGameUpdate() {
        return getNewestCircleIdByType(3) > 0;
    }

    @Override
    public int getNewGameId() {
        return getNewestCircleIdByType(3);
    }

    /**
     * The notification of the given type that began last; 0 when there is none.
     */
    private int getNewestCircleIdByType(int type) {
        GameCircleNotification newest = null;
        for (GameCircleNotification notification : notifications.values()) {
            if (notification.type == type && (newest == null || notification.newGameBegin > newest.newGameBegin)) {
                newest = notification;
            }
        }
        return newest != null ? newest.circleId : 0;
    }

    /**
     * Drops the notifications whose end time, in seconds, has passed.
     */
    @Override
    public void checkCircleActivityAndNewGameTimeOVer() {
        long now = System.currentTimeMillis() / 1000;
        List<Integer> overIds = new ArrayList<Integer>();
        for (GameCircleNotification notification : notifications.values()) {
            if (notification.newGameEnd > 0 && notification.newGameEnd < now) {
                overIds.add(notification.circleId);
            }
        }
        removeNotifications(overIds);
    }

    @Override
    public void markCircleReadById(int circleId) {
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(circleId);
        removeNotifications(ids);
    }

    @Override
    public void markTabGameCircleRead() {
        removeNotificationsOfType(1);
        removeNotificationsOfType(2);
    }

    @Override
    public void markTabNewGameRead() {
        removeNotificationsOfType(3);
    }

    private void removeNotificationsOfType(int type) {
        List<Integer> ids = new ArrayList<Integer>();
        for (GameCircleNotification notification : notifications.values()) {
            if (notification.type == type) {
                ids.add(notification.circleId);
            }
        }
        removeNotifications(ids);
    }

    private void removeNotifications(List<Integer> circleIds) {
        if (circleIds.isEmpty()) {
            return;
        }
        for (Integer circleId : circleIds) {
            notifications.remove(circleId);
            table.deleteNotification(circleId);
        }
        updateNotification();
    }

    private String getRecommendGamePrefName() {
        return String.format("discovery_%d", ManagerProxy.getManager(AccountService.class).getMyUid());
    }

    /**
     * A recommended game stays new until it has been opened once.
     */
    @Override
    public boolean isNewRecommandGame(int gameId) {
        return !ResourceHelper.getPreferencesProxy(getRecommendGamePrefName()).getBoolean("recommend_game_read_" + gameId, false);
    }

    @Override
    public void markNewRecommandGameRead(int gameId) {
        ResourceHelper.getPreferencesProxy(getRecommendGamePrefName()).putBoolean("recommend_game_read_" + gameId, true);
        updateNotification();
    }
}
