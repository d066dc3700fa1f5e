/*
 * Dispatches clicks on the three sections of the game-circles tab by view id: new games, topics
 * and activities. The first two open their screen and then report a statistics event. The activity
 * section opens the interest-group recommendations without reporting.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;

public class GameCirclesTabClickListener implements View.OnClickListener {

    final GameCirclesFragment fragment;

    public GameCirclesTabClickListener(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three sections match no case and do nothing.
        switch(view.getId()) {
            case R.id.game_news_section: {
                NavigationUtil.startNewGameExpectActivity(fragment.getActivity());
                StatisticReporter.reportEvent(this.fragment.getActivity(), "new_game_expect_activity", "");
                break;
            }
            case R.id.topic_section: {
                NavigationUtil.startGameCircleListActivity(fragment.getActivity(), 0);
                StatisticReporter.reportEvent(this.fragment.getActivity(), "game_circles_activity", "");
                break;
            }
            case R.id.activity_section: {
                InterestGroupRecommendActivity.start(this.fragment.getActivity());
                break;
            }
        }
    }
}
