/*
 * Retry button handler that reruns the search for the keyword stored in the failed search's result
 * callback.
 */
package unnamed;

import android.view.View;

class RetrySearchClickListener
        implements View.OnClickListener
{
    final GameSearchResultCallback2 callback;

    RetrySearchClickListener(GameSearchResultCallback2 gamesearchresultcallback)
    {
        callback = gamesearchresultcallback;
    }

    public void onClick(View view)
    {
        callback.fragment.searchGame(callback.keyword);
    }
}
