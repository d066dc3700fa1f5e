/*
 * Handles item clicks in the search activity's game list. The clicked SimpleGame opens the
 * interest group list for that game by its gameId, titled with social_game_topic formatted with
 * the game's name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.group.interest.InterestGroupSearchActivity;
import com.rennonix.ga.model.game.SimpleGame;

public class GameItemClickListener3 implements AdapterView.OnItemClickListener
{
    final InterestGroupSearchActivity activity;

    public GameItemClickListener3(InterestGroupSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SimpleGame game = (SimpleGame) parent.getAdapter().getItem(position);

        // A null item is skipped, so a click that maps to no game opens nothing.
        if (game != null)
        {
            NavigationUtil.startInterestGroupListActivity(activity, activity.getString(R.string.social_game_topic, game.gameName), game.gameId);
        }
    }
}
