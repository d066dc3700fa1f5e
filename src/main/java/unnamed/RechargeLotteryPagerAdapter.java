/*
 * Supplies one inflated page per RechargeLotteryInfo to the lottery dialog's ViewPager; other
 * classes reach its private list through the static itemAt and setItems helpers.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeLotteryPagerAdapter extends PagerAdapter {

    /**
     * Owned list; replaceItems copies entries in rather than keeping the caller's list.
     */
    private List<RechargeLotteryInfo> items = new ArrayList<>();

    final RechargeLotteryDialogFragment fragment;

    /**
     * The page listener argument is ignored; construction delegates to the private constructor.
     */
    public RechargeLotteryPagerAdapter(RechargeLotteryDialogFragment fragment, RechargeLotteryPageListener pageListener) {
        this(fragment);
    }

    static RechargeLotteryInfo itemAt(RechargeLotteryPagerAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    public static void setItems(RechargeLotteryPagerAdapter adapter, List newItems) {
        adapter.replaceItems(newItems);
    }

    private RechargeLotteryPagerAdapter(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;

    }

    private void replaceItems(List<RechargeLotteryInfo> newItems) {
        // A null list leaves the current items untouched, and the method does not notify the pager
        // of the change.
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
        }
    }

    private RechargeLotteryInfo getItem(int position) {
        // Positions outside 0 to size-1 make ArrayList.get throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // Inflated with attachToRoot false and added explicitly below, so the view is attached
        // once.
        View view = inflater.inflate(R.layout.item_recharge_lottery_view, container, false);
        TextView contentView = (TextView) view.findViewById(R.id.recharge_lottery_content);
        contentView.setText(ResourceHelper.getString(R.string.recharge_lottery_text_content2, items.get(position).getGameName()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d(RechargeLotteryDialogFragment.getLogTag(), "destroyItem pos %d", position);
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page whenever the data set
        // changes, so a replaced list is redrawn.
        return POSITION_NONE;
    }
}
