/*
 * Draws a single filled bar under the tabs of a ViewPager, moving it with the pager's scroll
 * offset, and colours two tab labels to match the selected page. The indicator registers itself as
 * the pager's page-change listener and forwards every event to an optional listener set through
 * setOnPageChangeListener. onPageScrolled stores the page and offset that onDraw reads, while page
 * selection drives the tab colours. setTabView must run before any selection, because colour
 * updates read both tab views. Only the current page is kept across a save and restore.
 */
package com.rennonix.ga.client.floatwindow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.IndicatorFirstClick;
import unnamed.IndicatorThirdClick;
import unnamed.PageIndicatorSavedState;
import unnamed.PagerPageListener;

public class FloatViewPageIndicator extends View implements PagerPageListener {

    /**
     * Anti-aliased paint that fills the indicator bar; setSelectedColor sets its colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    TextView firstTab;
    TextView secondTab;
    private ViewPager.OnPageChangeListener pageChangeListener;

    // 当前在那个上面
    private int currentPage;
    // 滑动偏移量
    private float positionOffset;
    // 状态
    private int scrollState;
    // 淡出 //
    private int fadeLength;
    // fade before
    private int fadeDelay;
    private float indicatorWidth;
    private float indicatorPathLength;

    public FloatViewPageIndicator(Context context) {
        this(context, null);
    }

    public FloatViewPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.FloatViewPageIndicatorStyle);
    }

    public FloatViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorPathLength(float indicatorPathLength) {
        this.indicatorPathLength = indicatorPathLength;
    }

    public void setFadeDelay(int fadeDelay) {
        this.fadeDelay = fadeDelay;
    }

    public void setFadeLength(int fadeLength) {
        this.fadeLength = fadeLength;
    }

    public void setSelectedColor(int selectedColor) {
        paint.setColor(selectedColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a pager is bound or while its adapter is empty. setViewPager
        // checks for an adapter when binding, and getAdapter is dereferenced here.
        if (viewPager == null) {
            return;
        }
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // A restored or stale page beyond the adapter is moved to the last page, and this frame is
        // skipped.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final float pageOffset = positionOffset;
        // Each page gets an equal share of the padded width. With width 300, no padding and 2
        // pages, tabWidth is 150; at page 0 with offset 0.5 the bar spans 75 to 225.
        final float tabWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1.0f * count);
        float left = paddingLeft + (currentPage + pageOffset) * tabWidth;
        float right = left + tabWidth;
        final float top = getPaddingTop();
        final float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Rebinding the same pager does nothing. Otherwise the old pager's listener is cleared, and
     * the new pager must already have an adapter.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * layouts must hold at least two entries, and the first two get click listeners. The TextViews
     * are kept for updateTabColors, which needs both.
     */
    public void setTabView(TextView firstView, TextView secondView, RelativeLayout... layouts) {
        firstTab = firstView;
        secondTab = secondView;

        layouts[0].setOnClickListener(new IndicatorFirstClick(this));
        layouts[1].setOnClickListener(new IndicatorThirdClick(this));
    }

    /**
     * Binds the pager first, because setCurrentItem throws if no pager is bound, then selects
     * initialPosition and recolours the tabs.
     */
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Moves the pager and recolours the tabs directly, in addition to whatever onPageSelected
     * callback the pager sends.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        viewPager.setCurrentItem(item);
        updateTabColors(item);
    }

    /**
     * Page 0 highlights the first tab, and pages 1 and 2 both highlight the second. Any other page
     * leaves the colours unchanged.
     */
    private void updateTabColors(int selectedPosition) {
        switch (selectedPosition) {
            case 0:
                firstTab.setTextColor(getContext().getResources().getColorStateList(R.color.float_tab_selected_txt));
                secondTab.setTextColor(getContext().getResources().getColorStateList(R.color.float_tab_unselected_txt));
                break;

            case 1:
            case 2:
                firstTab.setTextColor(getContext().getResources().getColorStateList(R.color.float_tab_unselected_txt));
                secondTab.setTextColor(getContext().getResources().getColorStateList(R.color.float_tab_selected_txt));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only stored here; onPageSelected reads it to decide whether to redraw.
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Supplies the page and fraction that onDraw uses, then redraws, so the bar follows the
        // scroll continuously.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors(position);

        // While the pager scrolls, onPageScrolled already redraws, so an explicit redraw is needed
        // only when it is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the PageIndicatorSavedState built by onSaveInstanceState. Only
        // currentPage is restored, and onDraw clamps it if it is out of range.
        PageIndicatorSavedState savedState = (PageIndicatorSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PageIndicatorSavedState savedState = new PageIndicatorSavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }
}
