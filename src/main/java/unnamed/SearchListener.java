package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.client.group.interest.InterestGroupSearchActivity;

/**
 * Search-view callbacks for the group search activity.
 */
public class SearchListener implements ActionCallback3
{
    final InterestGroupSearchActivity activity;

    public SearchListener(InterestGroupSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShow()
    {
        activity.finish();
    }

    @Override
    public void onSelect(String query)
    {
        // Stored before the check, so LocationReceivedListener and ReloadSearchListener read this
        // query. An empty query only hides the keyboard and starts no lookup.
        activity.keyword = query;
        UiHelper.hideKeyboard(activity, activity.searchView);

        if (!TextUtils.isEmpty(activity.keyword))
        {
            LocationManager.getInstance(activity).start();
        }
    }

    @Override
    public void onDismiss()
    {
        activity.emptyView.hideContent();
    }
}
