/*
 * On tap, fetches the current TT mall URL from the activity service, reports a statistics event
 * tagged with it, then opens it as a web page from the fragment's activity.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

public class TTMallClickListener implements View.OnClickListener {
    final Fragment fragment;

    public TTMallClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = ManagerProxy.getManager(ActivityService.class).getTTMallUrl();
        StatisticReporter.reportEvent(null, "tt_mall_pv", url);
        NavigationUtil.openWebPageWithDefaultTarget(fragment.getActivity(), url);
    }
}
