package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameFragment;

/**
 * Retry handler for a failed game search. It runs the fragment's static search again with the
 * keyword held by the failed GameSearchResultCallback.
 */
class RetryGameSearchListener implements View.OnClickListener
{
    final GameSearchResultCallback callback;

    RetryGameSearchListener(GameSearchResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        SearchInterestGroupGameFragment.search(callback.fragment, callback.keyword);
    }
}
