/*
 * Reacts to pull mode changes from the host panel. Normal and repeated modes send a lottery
 * request, and any other mode resets the page after two seconds.
 */
package unnamed;

import android.widget.ListView;

import com.rennonix.ga.base.util.Log;

class RedPacketRefreshListener implements PullModeListener {

    final RedPacketStagePresenter presenter;

    RedPacketRefreshListener(RedPacketStagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onModeChanged(ListView listView, PullMode mode) {
        Log.i(RedPacketStagePresenter.TAG, "onRefresh " + mode);
        // Any pending reset is dropped first, so repeated pulls leave at most one delayed reset
        // queued.
        presenter.handler.removeCallbacks(presenter.resetStageRunnable);
        if (mode == PullMode.NORMAL || mode == PullMode.REPEATED) {
            presenter.requestLottery();
        } else {
            // 2秒后重置页面
            presenter.handler.postDelayed(presenter.resetStageRunnable, 2000L);
        }
    }
}
