/*
 * Opens the current discover activity's URL as a web page, passing the URL and a fromType of 1 in
 * a bundle. It then reports a statistics event tagged with the activity title.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class DiscoverBannerClick implements View.OnClickListener {
    final DiscoverActivityBanner owner;

    DiscoverBannerClick(DiscoverActivityBanner banner) {
        owner = banner;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("com.rennonix.ga.extra.url", owner.activityInfo.url);
        args.putInt("com.rennonix.ga.extra.fromType", 1);
        NavigationUtil.openWebPageFromBundle(owner.activity, args);
        StatisticReporter.reportEvent(null, "discover_activity", owner.activityInfo.title);
    }
}
