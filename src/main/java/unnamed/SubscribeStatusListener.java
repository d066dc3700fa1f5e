/*
 * Callback for a circle's subscription status and for the result of a subscribe change.
 */
package unnamed;

public interface SubscribeStatusListener {
    void onSubscribeAnnouncementCircleStatus(boolean mSubscribed);

    void onSubscribeStatusChange(boolean subscribeSucc);
}
