/*
 * Supplies the two pages of the game circle message screen: position 0 is an official-message
 * fragment and position 1 the topic-message fragment, with titles in the same order. It keeps a
 * SparseArray of the fragments actually attached, so the activity can reach a page through
 * getFragment. The custom tab views are inflated from the same titles.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;
import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class GameCircleMessagePagerAdapter extends FragmentPagerAdapter {
    final GameCircleMessageActivity activity;
    /**
     * Fixed at 2 by the constructor; titles and getItem cover positions 0 and 1 only.
     */
    final int pageCount;
    private String[] titles;
    private SparseArray<Fragment> fragments;
    private LayoutInflater inflater;

    @Override
    public Fragment getItem(int position) {
        BaseFragment result = null;
        // Any position other than 0 or 1 leaves result null.
        switch (position) {
            case 0:
                result = SimpleOfficialMessageFragment.newInstance("100@official");
                break;
            case 1:
                result = GameCircleTopicMessageFragment.newInstance();
                break;
        }

        // The fragment is recorded when the pager creates or restores it. getFragment returns null
        // for a page the pager has not built yet.
        fragments.put(position, result);
        return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment restored by the FragmentManager without
        // calling getItem. Recording the returned item here keeps the map pointing at the fragment
        // actually shown.
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (Fragment) item);
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public GameCircleMessagePagerAdapter(GameCircleMessageActivity activity, FragmentManager fm,Context context ) {
        super(fm);
        this.activity = activity;
        this.pageCount = 2;
        this.titles = new String[]{this.activity.getString(R.string.game_circle_tab_notice),this.activity.getString(R.string.game_circle_tab_message)};
        this.fragments = new SparseArray<Fragment>(2);
        inflater = LayoutInflater.from(context);

    }
    /**
     * id is a page position and indexes titles, so it must be 0 or 1.
     */
    public View createTabView(int id) {
        View contentView=  inflater.inflate(R.layout.game_circle_tab, null);

        TextView titleTV=(TextView)contentView.findViewById(R.id.title);
        titleTV.setText(titles[id]);

        return contentView;
    }
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
