/*
 * Receives unread counts and red-dot visibility for the home screen's message, guild, game-circle,
 * self and live badges.
 */
package unnamed;

public interface HomeBadgeCallback
{
    void updateMessageUnreadCount(int unreadCount);


    void updateGuildRedPoint(boolean isVisible);

    void updateGameCirclesUnread(int unreadCount, boolean showRealUnreadCount);


    void updateMySelfRedPoint(boolean isVisible);

    void updateLiveRedPoint(boolean showRedPoint);
}
