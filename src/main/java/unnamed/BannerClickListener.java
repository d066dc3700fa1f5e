/*
 * Handles a tap on one banner page: it records a statistics event tagged with the banner's action
 * URL, then opens that URL, using the context of the pager container the page was added to.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final ViewGroup container;
    final ActivityBannerInfo info;

    BannerClickListener(BannerPagerAdapter adapter, ViewGroup container, ActivityBannerInfo info) {
        this.adapter = adapter;
        this.container = container;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        StatisticReporter.reportEvent(container.getContext(), "discovery_activity_banner_pv", info.actionUrl);
        NavigationUtil.openUrl(container.getContext(), info.actionUrl);
    }
}
