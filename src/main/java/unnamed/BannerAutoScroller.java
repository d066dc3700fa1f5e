/*
 * Advances the banner pager by one page every 5000 ms. Each run stores the next position, wrapping
 * to 0 past the adapter's count, and sends it as a message's what value through the fragment's
 * auto-scroll handler. It then reposts itself on that same handler.
 */
package unnamed;

import android.os.Message;

import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;

public class BannerAutoScroller implements Runnable {
    final ActivityBannerFragment fragment;

    public BannerAutoScroller(ActivityBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Example: with a count of 6 and position 5, (5 + 1) % 6 gives 0, so the pager wraps to
        // the first page.
        ActivityBannerFragment.setCurrentPosition(fragment, (ActivityBannerFragment.getCurrentPosition(fragment) + 1) % ActivityBannerFragment.getPagerAdapter(fragment).getCount());
        Message msg = ActivityBannerFragment.getAutoScroller(fragment).obtainMessage(ActivityBannerFragment.getCurrentPosition(fragment));
        ActivityBannerFragment.getAutoScroller(fragment).sendMessage(msg);
        ActivityBannerFragment.getAutoScroller(fragment).postDelayed(this, 5000L);
    }
}
