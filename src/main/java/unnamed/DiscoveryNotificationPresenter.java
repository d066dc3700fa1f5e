/*
 * Drives the discovery notification badge. On refresh, or on a read-point event, it asks
 * DiscoveryService for the notify type and then hides the badge, shows a circle or shows an
 * unread-message count. Circle details come from CircleService's cache when it has them. Otherwise
 * they are requested and delivered later through CircleDetailCallback3, which writes to the
 * package-visible view field. The event handler is created with the presenter but is attached to
 * EventCenter, with the fragment as source, only when registerEvents runs.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

public class DiscoveryNotificationPresenter implements NotificationPresenter {
    NotificationView view;
    private Fragment fragment;
    private IDiscoveryNotificationEvent eventHandler = new NotificationEventListener(this);

    public DiscoveryNotificationPresenter(Fragment fragment, NotificationView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onVisible() {
        view.onReady();
    }

    /**
     * Called from refresh and from NotificationEventListener. Types 1 and 2 show a circle only
     * when the newest circle id is positive, type 0 hides channel 0, type 4 shows the unread
     * count, and any other type leaves the view unchanged.
     */
    final void updateNotifyBadge() {
        DiscoveryService service = ManagerProxy.getManager(DiscoveryService.class);
        int notifyType = service.getNotifyType();

        int newestCircleId;
        // The newest circle id is read for every type, using the activity lookup for type 2 and
        // the topic lookup otherwise, even when the switch below does not use it.
        if (notifyType == 2) {
            newestCircleId = service.getNewestCircleIdByTypeActivity();
        } else {
            newestCircleId = service.getNewestCircleIdByTypeTopic();
        }

        switch (notifyType) {
            case 0:
                view.showBadge(0, View.GONE);
                break;
            case 1:
            case 2:
                // The notify type doubles as the channel passed to the view, so type 1 updates
                // channel 1 and type 2 updates channel 2.
                if (newestCircleId > 0) {
                    showCircleBadge(notifyType, newestCircleId);
                }
                break;
            case 4:
                showMessageBadge();
                break;
            default:
                break;
        }
    }

    private void showMessageBadge() {
        DiscoveryService service = ManagerProxy.getManager(DiscoveryService.class);
        int messageCount = service.getUnReadMessageCount();
        // Channel 4 always receives the count and only the visibility changes, so a count of 0 is
        // still passed along but hidden.
        if (messageCount > 0) {
            view.showBadgeWithVisibility(4, messageCount, View.VISIBLE);
        } else {
            view.showBadgeWithVisibility(4, messageCount, View.GONE);
        }
    }

    private void showCircleBadge(int notifyType, int circleId) {
        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        CircleInfo circleInfo = circleService.getCircleDetailInfo(circleId);
        // A null result means there is no cached detail. The view is then updated only when the
        // request answers with result code 0.
        if (circleInfo == null) {
            requestCircleDetail(circleId, notifyType);
        } else {
            view.showCircle(notifyType, circleInfo, View.VISIBLE);
        }
    }

    private void requestCircleDetail(int circleId, int position) {
        CircleService service = ManagerProxy.getManager(CircleService.class);
        // The fragment goes to the callback's superclass, and the notify type is passed as the
        // position so the callback shows the circle on the same channel.
        service.requestCircleDetailInfo(circleId, new CircleDetailCallback3(this, fragment, position));
    }

    @Override
    public void refresh() {
        updateNotifyBadge();
    }

    @Override
    public void registerEvents() {
        EventCenter.addHandlerWithSource(fragment, eventHandler);
    }
}
