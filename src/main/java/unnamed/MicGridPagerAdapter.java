/*
 * Pages a flat list of room members into grids for a ViewPager, pageSize members per page. Each
 * page inflates a grid layout, copies its slice of the list into a MicUserListAdapter, and picks
 * the column count and side padding from the total member count. setUsers swaps the list and
 * notifies the pager, which then rebuilds its pages.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rennonix.ga.client.common.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MicGridPagerAdapter extends PagerAdapter {

    private BaseFragment fragment;
    private Context context;
    private List<RoomMemberInfo> users = new ArrayList();
    private String title;
    private final int pageSize;
    private final int columns;
    private int layoutId = R.layout.mic_user_list_gird_model;

    public MicGridPagerAdapter(BaseFragment fragment, String title, int pageSize, int columns) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.title = title;
        this.pageSize = pageSize;
        this.columns = columns;
    }

    public void setUsers(List<RoomMemberInfo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged, so all pages are re-instantiated from the new list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page counts: with pageSize 16, 17 members give ceil(17/16) =
        // 2 pages, and 0 members give 0 pages.
        return (int) Math.ceil((double) getUserCount() / pageSize);
    }

    public int getUserCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        List<RoomMemberInfo> pageUsers = new ArrayList();
        int startIndex = position * this.pageSize;
        int userCount = users.size();
        int padding;
        // Copies at most pageSize members starting at position*pageSize and stops early at the end
        // of the list; with 17 members and pageSize 16, page 1 holds only index 16.
        for (int i = startIndex; i < this.pageSize + startIndex && i < userCount; i++) {
            pageUsers.add(users.get(i));
        }
        GridView grid = (GridView) view.findViewById(R.id.micGridView);
        grid.setSelector(R.color.transparent_background);
        // Chooses by the whole list's size, not the page's: 1 or 2 members get that many columns
        // and 95dp side padding, 3 get 3 columns and 52dp, and any other count gets the configured
        // columns and 10dp.
        if (userCount == 1 || userCount == 2) {
            padding = UiHelper.dipToPxInt(context, 95);
            grid.setNumColumns(userCount);
        } else if (userCount == 3) {
            padding = UiHelper.dipToPxInt(context, 52);
            grid.setNumColumns(userCount);
        } else {
            padding = UiHelper.dipToPxInt(context, 10);
            grid.setNumColumns(columns);
        }
        grid.setPadding(padding, 0, padding, 0);
        grid.setAdapter(new MicUserListAdapter(fragment, title, pageUsers));
        container.addView(view);
        return view;
    }

    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
