/*
 * Defines the header shown above a pull-to-refresh list. It reports its sizes and a repeat count,
 * may consume touch events, and receives offset, scroll, mode, text, count and timer values along
 * with pull, release and refresh lifecycle calls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface RefreshHeader {
    int getContentHeight();

    View getHeaderView();

    int getHeaderHeight();

    int getRepeatCount();

    boolean handleTouch(MotionEvent motionEvent);

    void onPullStart();

    void onRefreshEnd();

    void onRefreshStart();

    void onRelease();

    void onScrollChanged(int scrollY);

    void setContentText(String contentText);

    void setCount(int count);

    void setCountDownTime(int hour, int minute, int second, int msecond);

    void setHeight(int height);

    void setLotteryTime(long lotteryTime);

    void setMode(PullMode pullMode);

    void setOffset(int offset);
}
