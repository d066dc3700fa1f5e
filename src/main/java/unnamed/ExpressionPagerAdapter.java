package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the items into grid pages. Each page holds itemsPerPage - 1 items followed by the delete
 * key.
 */
public class ExpressionPagerAdapter<T extends ExpressionItem2> extends PagerAdapter {

    private int defaultLayoutId = R.layout.emoticons_grid;
    private int layoutId;
    private final int numColumns;
    private final int itemsPerPage;
    private Context context;
    private List<T> items = null;
    private OnItemSelectListener<T> listener;
    private int itemLayoutId;

    public ExpressionPagerAdapter(Context context,
                                  int resId,
                                  int itemLayoutId,
                                  List<T> list,
                                  OnItemSelectListener<T> listener,
                                  int numPerPage,
                                  int numColumns) {
        this.context = context;
        this.items = list;
        this.listener = listener;
        this.itemsPerPage = numPerPage;
        this.numColumns = numColumns;
        this.layoutId = resId;
        this.itemLayoutId = itemLayoutId;
    }

    private int getLayoutId() {
        return layoutId == 0 ? defaultLayoutId : layoutId;
    }

    @Override
    public int getCount() {
        // Ceiling division by the faces a page holds (one slot is the delete key), e.g. 45 items
        // at 21 slots a page gives 3.
        return (int) Math.ceil((double) items.size() / (itemsPerPage - 1));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and added to the container below.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // The page at position starts at position * (itemsPerPage - 1). With 21 per page, page 1
        // covers items 20 to 39, and the loop also stops at the list end.
        List<T> list = new ArrayList<T>();
        // each page holds one slot less, the last one is the delete key
        for (int j = position * (itemsPerPage - 1);
             j < position * (itemsPerPage - 1) + (itemsPerPage - 1) && j < items.size();
             j++) {
            list.add(items.get(j));
        }
        // The delete key is appended to every page, including a short last page. The cast assumes
        // T accepts an Expression.
        list.add((T) Expression.DELETE_KEY);
        GridView grid = (GridView) view.findViewById(R.id.gridview);
        grid.setNumColumns(numColumns);
        ExpressionAdapter<T> adapter = new ExpressionAdapter<T>(context, list);
        // An itemLayoutId of 0 makes ExpressionAdapter fall back to its default layout.
        adapter.setCustomLayoutId(itemLayoutId);
        grid.setAdapter(adapter);
        adapter.setListener(listener);
        // The page must be added here. isViewFromObject matches the returned object to the view by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
