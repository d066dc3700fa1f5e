/*
 * Page listener that reacts only to page selection: it stores the selected index in the fragment,
 * then has the fragment refresh its indicators.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.chatting.av.room.GamesFragment;

public class GamesPageChangeListener implements ViewPager.OnPageChangeListener {
    final GamesFragment gamesFragment ;

    public GamesPageChangeListener (GamesFragment fragment) {
        this.gamesFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected (int position) {
        // Set first, so the field already holds the new page when updateIndicators runs.
        gamesFragment.currentPage = position;
        gamesFragment.updateIndicators();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
