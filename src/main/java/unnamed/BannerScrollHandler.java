/*
 * Moves a banner pager to the page number carried in each message's what field. It holds the pager
 * only weakly, so a queued message does not keep the pager alive. Messages that arrive after the
 * pager has been collected are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

public class BannerScrollHandler extends Handler {
    private final WeakReference<ViewPager> pagerRef;

    public BannerScrollHandler(ViewPager pager, ActivityUpdateListener marker) {
        this(pager);
    }

    private BannerScrollHandler(ViewPager viewPager) {
        pagerRef = new WeakReference<>(viewPager);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ViewPager pager = pagerRef.get();
        if (pager != null) {
            pager.setCurrentItem(msg.what);
        }
    }
}
