/*
 * Supplies tab fragments and their titles to a view pager from two parallel lists filled by
 * addFragment. Each time the pager asks for a page, the stored header and tab listeners are pushed
 * into that fragment. This means listeners set after addFragment still reach it. refreshFragments
 * passes the same three site values to every registered fragment in order.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GameCircleDetailPagerAdapter extends FragmentStatePagerAdapter {

    private final static String TAG = GameCircleDetailPagerAdapter.class.getSimpleName();

    /**
     * Kept index-aligned with titles: addFragment appends to both, so position n gives the
     * fragment and the title for page n.
     */
    private List<GameCircleDetailTabBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private OnLoadMoreListener headerListener;
    private OnRefreshListener tabListener;

    public GameCircleDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(GameCircleDetailTabBaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        GameCircleDetailTabBaseFragment fragment = fragments.get(position);
        // Listeners are applied here rather than in addFragment, so any set later take effect when
        // the page is next requested; null is passed if none has been set.
        fragment.setParentListener(headerListener);
        fragment.setChildListener(tabListener);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void refreshFragments(int discussSite, int reportSite, int welfareSite) {
        Log.d(TAG, "GameCircleDetail onNewIntent RefreshPager");
        for (GameCircleDetailTabBaseFragment fragment : fragments) {
            fragment.refreshWithParams(discussSite, reportSite, welfareSite);
        }
    }

    public void setHeaderListener(OnLoadMoreListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setTabListener(OnRefreshListener tabListener) {
        this.tabListener = tabListener;
    }

    public GameCircleDetailTabBaseFragment getFragment(int position) {
        return fragments.get(position);
    }
}
