/*
 * Pauses banner auto-scrolling while a finger is down or moving on the view, and restarts it when
 * the touch ends or is cancelled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;

public class BannerTouchListener implements View.OnTouchListener {
    final ActivityBannerFragment fragment;

    public BannerTouchListener(ActivityBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                ActivityBannerFragment.stopAutoScroll(fragment);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ActivityBannerFragment.startAutoScroll(fragment);
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and handles
        // the swipe itself.
        return false;
    }
}
