/*
 * Pager adapter that splits a flat menu list into fixed-size pages. Each page is a freshly
 * inflated GridView with its own MenuGridAdapter over that page's slice of the list. All grids
 * share the item click listener passed in.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GridPagerAdapter extends PagerAdapter{

  private Context context;
  private List<MenuItem2> items = null;
  private AdapterView.OnItemClickListener itemClickListener;
  private final int pageSize;
  private final int columns;
  private int layoutId = R.layout.chatting_menu_grid;

  public GridPagerAdapter(Context context, List<MenuItem2> menuItem, int pageSize,
                          int columns, AdapterView.OnItemClickListener itemClickListener) {
    this.context = context;
    this.items = menuItem;
    this.itemClickListener = itemClickListener;
    this.pageSize = pageSize;
    this.columns = columns;
  }

  /**
   * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create all
   * pages. Each refresh therefore re-slices the current list.
   */
  @Override
  public int getItemPosition(Object object) {
    return PagerAdapter.POSITION_NONE;
  }

  private int getLayoutId() {
    return layoutId;
  }

  @Override
  public int getCount() {
    // Ceiling of the item count over the page size. For example, 9 items at 8 per page gives 2
    // pages, and an empty list gives 0.
    return (int) Math.ceil((double) items.size() / (double) pageSize);
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
    List<MenuItem2> datas = new ArrayList<>();
    // Slice for this page. With a page size of 8, page 1 covers indexes 8 to 15. Indexes past the
    // end are skipped, so the last page may be short.
    int from = pageSize * position;
    int to = from + pageSize;
    for (int i = from; i < to; i++) {
      if (i < items.size()) {
        datas.add(items.get(i));
      }
    }
    GridView grid = (GridView) view.findViewById(R.id.grid);
    grid.setSelector(R.drawable.transparent);
    grid.setNumColumns(columns);
    MenuGridAdapter menuItemAdapter = new MenuGridAdapter(context, datas);
    grid.setAdapter(menuItemAdapter);
    // Positions reported to this listener are relative to the page's grid. The listener therefore
    // reads the item from the clicked view's tag.
    grid.setOnItemClickListener(itemClickListener);
    // The page view itself serves as the page key, which isViewFromObject and destroyItem rely on.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

}
