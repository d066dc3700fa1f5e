package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Retry handler for a failed group search. With a non-empty keyword it restarts LocationManager,
 * the same step SearchListener.onSelect takes for a new search; otherwise it does nothing.
 */
class ReloadSearchListener implements View.OnClickListener
{
    final SearchResultCallback2 callback;

    ReloadSearchListener(SearchResultCallback2 callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        if (!TextUtils.isEmpty(callback.activity.keyword))
        {
            LocationManager.getInstance(callback.activity).start();
        }
    }
}
