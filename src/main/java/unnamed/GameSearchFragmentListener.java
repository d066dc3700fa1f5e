package unnamed;

import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameFragment;
import com.rennonix.ga.model.group.interest.HotGameInfo;

import java.util.ArrayList;

/**
 * Search-view callbacks for the game search fragment. A submitted query runs the fragment's static
 * search, dismissing empties the adapter and hides the empty view's content, and onShow finishes
 * the fragment's activity.
 */
public class GameSearchFragmentListener implements ActionCallback3
{
    final SearchInterestGroupGameFragment fragment;

    public GameSearchFragmentListener(SearchInterestGroupGameFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(final String query)
    {
        SearchInterestGroupGameFragment.search(fragment, query);
    }

    @Override
    public void onDismiss()
    {
        // An empty list, not null, is passed in, which leaves the adapter with no rows.
        fragment.adapter.setGames(new ArrayList<HotGameInfo>(0));
        fragment.emptyView.hideContent();
    }

    @Override
    public void onShow()
    {
        fragment.finishActivity();
    }
}
