/*
 * Keeps the activity's currentPage in step with the pager's selected page and then redraws the
 * cursor view. The scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

public class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {

    final ChannelChattingActivity activity;

    public ChannelPageChangeListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is set before initCursorView is called.
        activity.currentPage = position;
        activity.initCursorView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
