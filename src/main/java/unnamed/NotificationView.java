/*
 * Declares the badge calls a presenter makes on its notification screen. Each call takes a channel
 * and an Android View visibility value, and some also take a count or circle info.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleInfo;

public interface NotificationView {
    void onReady();
    void showBadge(int channel, int visibility);
    void showBadgeWithVisibility(int channel, int count, int visibility);
    void showCircle(int channel, CircleInfo circleInfo, int visibility);
}
