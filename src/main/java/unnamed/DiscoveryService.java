package unnamed;

/**
 * Red points of the discovery tab: circle topics and activities, new game circles, recommended
 * games and unread circle messages.
 */
public interface DiscoveryService extends ServiceBase {
    void updateNotification();

    int getNotifyType();

    int getTabDiscoveryNotifyType();

    int getUnReadMessageCount();

    int getNewestCircleIdByTypeTopic();

    int getNewestCircleIdByTypeActivity();

    boolean hasNewGameUpdate();

    int getNewGameId();

    void checkCircleActivityAndNewGameTimeOVer();

    void markCircleReadById(int circleId);

    void markTabGameCircleRead();

    void markTabNewGameRead();

    boolean isNewRecommandGame(int gameId);

    void markNewRecommandGameRead(int gameId);
}
