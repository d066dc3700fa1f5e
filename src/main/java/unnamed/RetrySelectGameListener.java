package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.game.SelectGameFragment;

/**
 * Retry handler for a failed hot game load. It calls SelectGameFragment.refreshHotGames again on
 * the fragment held by the failed SelectGameResultCallback.
 */
class RetrySelectGameListener implements View.OnClickListener
{
    final SelectGameResultCallback callback;

    RetrySelectGameListener(SelectGameResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        SelectGameFragment.refreshHotGames(callback.fragment);
    }
}
