/*
 * Flattens several ExpressionPagerAdapters into one pager. The panel's parallel lists pageIndexes
 * and positionInPages map each global position to an adapter and a page inside it. instantiateItem
 * delegates to that adapter with the local page number.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ExpressionPagerBridge extends PagerAdapter {

    private Context context;
    List<ExpressionPagerAdapter> pages;
    final ExpressionPanel panel;

    public ExpressionPagerBridge(ExpressionPanel panel, Context context, List<ExpressionPagerAdapter> pages) {
        super();
        this.panel = panel;
        this.context = context;
        this.pages = pages;
        // Must run before getCount or any lookup. buildIndexes appends to the panel's lists
        // without clearing them.
        panel.buildIndexes(this.pages);
    }

    public int getPageIndex(int globalIndex) {
        return panel.pageIndexes.get(globalIndex);
    }

    public int getPositionInPage(int globalPosition) {
        return panel.positionInPages.get(globalPosition);
    }

    @Override
    public int getCount() {
        return panel.pageIndexes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For adapters with 2 and 1 pages, global position 2 maps to adapter 1, page 0.
        return pages.get(getPageIndex(position)).instantiateItem(container, getPositionInPage(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
