package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;

public class TTMallClickListener implements View.OnClickListener {
    final GameCirclesFragment fragment;

    public TTMallClickListener(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The mall URL is read at click time, so updates apply without rebinding. It is reported,
        // then opened.
        String url = ManagerProxy.getManager(ActivityService.class).getTTMallUrl();
        StatisticReporter.reportEvent(null, "tt_mall_pv", url);
        NavigationUtil.openWebPageWithDefaultTarget(fragment.getActivity(), url);
    }
}
