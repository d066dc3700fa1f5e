/*
 * Animates the pull-to-refresh header offset from a start value to an end value over a fixed
 * duration, one step per animation frame. Each run() turns elapsed time into a fraction, eases it
 * with the list's interpolator, and sends the offset to both the list's header scroll and the
 * header object. It posts itself again until the offset equals the end value or cancel() is
 * called, then invokes the optional callback.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.rennonix.ga.client.widget.base.pulltorefresh.RepeatedPullToRefreshListView;

public final class HeaderSmoothScroller implements Runnable {
    private final Interpolator interpolator;
    final RepeatedPullToRefreshListView listView;
    private RefreshCallback callback;
    private int currentOffset;
    private final int endOffset;
    private final long duration;
    private boolean running;
    private long startTime;
    private final int startOffset;

    public HeaderSmoothScroller(RepeatedPullToRefreshListView listView, int start, int end, long duration, RefreshCallback callback) {
        this.listView = listView;
        this.running = true;
        this.startTime = -1;
        this.currentOffset = -1;
        this.startOffset = start;
        this.endOffset = end;
        this.interpolator = RepeatedPullToRefreshListView.getInterpolatorOf(listView);
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public void run() {
        long newTime;

        // The first frame only records the start time and applies no offset. Because currentOffset
        // is still -1, the check below posts the next frame.
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Progress is measured in thousandths and clamped to 0..1000. For example, a 300 ms
            // duration with 150 ms elapsed gives 500, which the interpolator receives as 0.5. The
            // duration must not be 0, because long division by zero throws.
            newTime = (System.currentTimeMillis() - this.startTime) * 1000 / this.duration;
            newTime = Math.max(Math.min(newTime, 1000), 0);
            int deltaY = this.startOffset - this.endOffset;
            // The offset moves from start toward end. With start 200, end 0 and an eased fraction
            // of 0.5, deltaY is 200 and the offset becomes 100.
            this.currentOffset = this.startOffset - Math.round(((float) deltaY) * this.interpolator.getInterpolation(((float) newTime) / 1000.0f));
            this.listView.setHeaderScroll(this.currentOffset);
            RepeatedPullToRefreshListView.getHeaderOf(this.listView).setOffset(this.currentOffset);
            if (this.currentOffset == 0) {
                this.listView.setCount(1);
            }
        }
        // Stopping needs exact equality with endOffset. At full progress the offset is start minus
        // deltaY, which equals end when the interpolator maps 1.0 to 1.0.
        if (this.running && this.endOffset != this.currentOffset) {
            ViewCompat.postOnAnimation(this.listView, this);
        } else if (this.callback != null) {
            this.callback.onRefresh();
        }
    }

    /**
     * Clears the running flag and removes any posted frame, so no later frame of this instance
     * runs.
     */
    public void cancel() {
        this.running = false;
        this.listView.removeCallbacks(this);
    }
}
