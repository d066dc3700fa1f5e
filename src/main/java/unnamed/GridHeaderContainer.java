/*
 * A FrameLayout that holds a grid header and sizes its width to the inside of the grid.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public class GridHeaderContainer extends FrameLayout {
    final StickyGridHeadersGridView gridView;

    public GridHeaderContainer(StickyGridHeadersGridView gridView, Context context) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the grid's measured width minus its left and right padding, keeping the
        // incoming width mode. For example, a width of 720 with padding of 16 on each side gives
        // 688. The height spec is passed on unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec((this.gridView.getMeasuredWidth() - this.gridView.getPaddingLeft()) - this.gridView.getPaddingRight(), MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }
}
