package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameFragment;
import com.rennonix.ga.model.group.interest.HotGameInfo;

/**
 * Returns the tapped game to the caller and closes the screen.
 */
public class GameListItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchInterestGroupGameFragment fragment;

    public GameListItemClickListener(SearchInterestGroupGameFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clicks at or past the adapter's count are ignored, so getGame always gets a valid index.
        if (fragment.adapter.getCount() > position)
        {
            Intent data = new Intent();

            HotGameInfo game = fragment.adapter.getGame(position);
            // The "game_id" and "game_title" keys match those set in HotGameSelectListener.
            data.putExtra("game_id", game.getGameId());
            data.putExtra("game_title", game.getGameName());

            fragment.getActivity().setResult(Activity.RESULT_OK, data);
            fragment.finishActivity();
        }
    }
}
