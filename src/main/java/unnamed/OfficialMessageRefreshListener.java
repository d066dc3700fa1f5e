/*
 * Handles pull gestures on the official-message list. Pulling down does nothing. Pulling up
 * schedules OfficialMessageLoadRunnable 800 ms later, and that runnable checks the refreshing
 * state again when it runs.
 */
package unnamed;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class OfficialMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SimpleOfficialMessageFragment fragment;

    public OfficialMessageRefreshListener(SimpleOfficialMessageFragment simpleOfficialMessageFragment) {
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A Handler built with no arguments binds to the calling thread's looper, so the delayed
        // runnable runs on that same thread.
        new Handler().postDelayed(new OfficialMessageLoadRunnable(this), 800);
    }
}
