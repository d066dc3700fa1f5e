/*
 * Shared click handler for the entrance row of the game-circle area. It dispatches on the clicked
 * view's id to open the circle list, a welfare web page or a match page. A click on a view with
 * any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.home.game.GameCircleEntranceAreaFragment;
import com.rennonix.ga.model.game.CFGameInfo;

public class GameCircleEntranceClickListener
        implements View.OnClickListener
{
    final GameCircleEntranceAreaFragment fragment;

    public GameCircleEntranceClickListener(GameCircleEntranceAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.v_game_circle_entrance:
                NavigationUtil.startGameCircleListActivity(fragment.getActivity(), 0);
                StatisticReporter.reportEvent(fragment.getActivity(), "game_circles_activity", "");
                return;

            case R.id.v_to_welfare_activity:
                // A stored srv_type of 1 selects devActivityUrl, and every other value selects
                // activityUrl.
                if (ResourceHelper.getPreferencesProxy("tt_voice_app").getInt("srv_type") == 1)
                {
                    NavigationUtil.openWebPageWithoutRightButton(fragment.getActivity(), GameCircleEntranceAreaFragment.devActivityUrl);
                } else
                {
                    NavigationUtil.openWebPageWithoutRightButton(fragment.getActivity(), GameCircleEntranceAreaFragment.activityUrl);
                }
                // Opening the welfare page counts as reading it, so the welfare red point is
                // cleared through ActivityService after either URL is opened.
                ManagerProxy.getManager(ActivityService.class).setWelfareRedPointRead();
                return;

            case R.id.v_find_guild:
                CFGameInfo cfGameInfo = ManagerProxy.getManager(GameService.class).getCFGameInfo();
                // Falls back to the default match page when there is no CF game info or its
                // match_url is blank.
                if (cfGameInfo != null && !StringUtils.isBlank(cfGameInfo.match_url))
                {
                    NavigationUtil.openWebPage(fragment.getActivity(), cfGameInfo.match_url);
                } else
                {
                    NavigationUtil.openDefaultMatchPage(fragment.getActivity());
                }
                return;
        }
    }
}
