/*
 * A RefreshHeader that does nothing. Every setter and lifecycle call is ignored, every size or
 * count query returns 0, no touch is consumed and no header view exists. A list can therefore run
 * its pull-to-refresh logic with no visible header.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class EmptyRefreshHeader implements RefreshHeader {
    @Override
    public void setHeight(int height) {
    }

    @Override
    public int getHeaderHeight() {
        return 0;
    }

    @Override
    public void setMode(PullMode pullMode) {
    }

    @Override
    public void setContentText(String contentText) {
    }

    @Override
    public void setCount(int count) {
    }

    @Override
    public void setLotteryTime(long lotteryTime) {
    }

    @Override
    public void setCountDownTime(int hour, int minute, int second, int msecond) {
    }

    @Override
    public int getRepeatCount() {
        return 0;
    }

    @Override
    public boolean handleTouch(MotionEvent e) {
        // Returning false leaves every touch event for the caller to handle.
        return false;
    }

    @Override
    public void setOffset(int offset) {
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }

    @Override
    public View getHeaderView() {
        // No view is supplied, so anything that adds the header view gets null.
        return null;
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshEnd() {
    }
}
