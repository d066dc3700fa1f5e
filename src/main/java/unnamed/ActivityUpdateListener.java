/*
 * Reacts to an activity-update event by having the banner fragment it was built with reload its
 * banners through the fragment's static loadBanners helper.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;
import com.rennonix.ga.service.mutualbiz.IActivityEvent;

public class ActivityUpdateListener implements IActivityEvent {
    final ActivityBannerFragment fragment;

    public ActivityUpdateListener(ActivityBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateActivity() {
        ActivityBannerFragment.loadBanners(fragment);
    }
}
