package unnamed;

/**
 * Receives the home screen's badge state: unread counts and red-point flags.
 */
public interface HomeBadgeCallback
{
    void updateMessageUnreadCount(int i);


    void updateGuildRedPoint(boolean flag);

    void updateGameCirclesUnread(int i, boolean flag);


    void updateMySelfRedPoint(boolean flag);

    void updateLiveRedPoint(boolean showRedPoint);
}
