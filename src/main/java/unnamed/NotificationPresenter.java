/*
 * Declares the calls a notification screen makes on its presenter: becoming visible, refreshing
 * and registering for events.
 */
package unnamed;

public interface NotificationPresenter {
    void onVisible();
    void refresh();
    void registerEvents();
}
