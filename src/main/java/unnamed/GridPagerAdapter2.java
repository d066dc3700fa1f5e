/*
 * Pager adapter that splits a member list into pages of pageSize and shows each page as a GridView
 * backed by a ContactListAdapter2. It keeps its own copy of the members and a map from each live
 * page view to that page's grid adapter. notifyPages uses the map to refresh the grids in place,
 * while notifyDataSetChanged, with POSITION_NONE, rebuilds every page. The shared item listener is
 * handed to each grid adapter as the pages are made.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridPagerAdapter2 extends PagerAdapter {
    private final int pageSize;
    private final int columns;
    private List<RoomMemberInfo> users = new ArrayList<>();
    private Context context;
    private ItemSelectListener itemClickListener;
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages the pager
     * currently has.
     */
    private Map<View, ContactListAdapter2> pageAdapters = new HashMap<>();

    public GridPagerAdapter2(Context context, int pageSize, int columns) {
        this.context = context;
        this.pageSize = pageSize;
        this.columns = columns;
    }

    public void setUsers(List<RoomMemberInfo> users) {
        // Copies into its own list; a null argument leaves the adapter empty.
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
    }

    public void notifyPages() {
        for (ContactListAdapter2 adapter : pageAdapters.values()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Rounds up: 7 members with pageSize 6 give ceil(1.17) = 2 pages, and 0 members give 0.
        return (int) Math.ceil(getUserCount() / (double) pageSize);
    }

    public int getUserCount() {
        return users == null ? 0 : users.size();
    }

    private int getPageLayoutRes() {
        return R.layout.layout_call_info_panel_page;
    }

    public void setItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(getPageLayoutRes(), null);
        List<RoomMemberInfo> pageUsers = new ArrayList<>(pageSize);
        // Page p shows members p*pageSize through p*pageSize+pageSize-1, cut off at the end of the
        // list; with pageSize 6, page 1 holds indexes 6 to 11.
        int offset = position * pageSize;
        int size = users.size();
        for (int i = offset; i < pageSize + offset && i < size; ++i) {
            pageUsers.add(users.get(i));
        }
        GridView gridView = (GridView) view.findViewById(R.id.grid_contact_list);
        gridView.setSelector(R.color.transparent_background);
        ContactListAdapter2 gridAdapter = new ContactListAdapter2(context);
        gridAdapter.setItems(pageUsers);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setItemSelectListener(itemClickListener);
        // The page view itself is returned as the key object, which isViewFromObject compares by
        // identity.
        container.addView(view);
        pageAdapters.put(view, gridAdapter);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Removing the map entry keeps notifyPages away from adapters of destroyed pages.
        pageAdapters.remove(view);
        container.removeView(view);
    }

    // Pages are always rebuilt when the data set changes.
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
