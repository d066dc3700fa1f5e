package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
        // The list's header row comes before the games; clicks on it or past the adapter's count
        // are ignored, so getGame always gets a valid index.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index >= 0 && fragment.adapter.getCount() > index)
        {
            Intent data = new Intent();

            HotGameInfo game = fragment.adapter.getGame(index);
            // The "game_id" and "game_title" keys match those set in HotGameSelectListener.
            data.putExtra("game_id", game.getGameId());
            data.putExtra("game_title", game.getGameName());

            fragment.getActivity().setResult(Activity.RESULT_OK, data);
            fragment.finishActivity();
        }
    }
}
