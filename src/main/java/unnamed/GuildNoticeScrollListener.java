package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;

public class GuildNoticeScrollListener implements AbsListView.OnScrollListener
{
    final GuildNoticeActivity activity;

    public GuildNoticeScrollListener(GuildNoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // The list is checked only once it stops.
        if (scrollState == SCROLL_STATE_IDLE)
        {
            int lastIndex = view.getCount() - 1;
            // load the next page once the list has come to rest on its last item
            if (this.activity.loading && view.getLastVisiblePosition() == lastIndex && lastIndex >= 10)
                this.activity.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
}
