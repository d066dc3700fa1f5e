/*
 * Handles the "more" click in the hot top game area. It first reports the hot_game_area_more
 * statistic event, then opens the top game screen chosen by type.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.home.game.HotTopGameAreaFragment;

public class HotTopGameMoreClickListener
        implements View.OnClickListener
{
    final HotTopGameAreaFragment fragment;

    public HotTopGameMoreClickListener(HotTopGameAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        StatisticReporter.reportEvent(fragment.getContext(), "hot_game_area_more", "");
        NavigationUtil.startTopGameActivityByType(fragment.getActivity());
    }
}
