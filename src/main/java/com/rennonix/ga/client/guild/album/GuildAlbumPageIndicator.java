/*
 * Draws one filled bar under a row of tabs that slides with the bound ViewPager's scroll position.
 * It registers itself as the pager's page-change listener and forwards every callback to an
 * optional outside listener. A ViewPager with an adapter must be bound through setViewPager before
 * setCurrentItem, which throws otherwise. Tab views get their index as a tag and share one click
 * listener. Only the current page is kept across saved instance state.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PageIndicatorClickListener;
import unnamed.PageIndicatorSavedState;
import unnamed.PagerPageListener;

public class GuildAlbumPageIndicator extends View implements PagerPageListener {

	public GuildAlbumPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GuildAlbumPageIndicator(Context context) {
		this(context, null);
	}
	
	public GuildAlbumPageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Paint for the bar; setSelectedColor sets its colour.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * These width, length and fade values are only stored; onDraw does not read them.
	 */
	private float indicatorWidth;
	private float indicatorPathLength;

	private int fadeLength;

	private int fadeDelay;

	public void setIndicatorWidth(float width) {
		indicatorWidth = width;
	}

	public void setIndicatorPathLength(float length) {
		indicatorPathLength = length;
	}

	public void setFadeDelay(int fadeDelay) {
		this.fadeDelay = fadeDelay;
	}

	public void setFadeLength(int fadeLength) {
		this.fadeLength = fadeLength;
	}

	public void setSelectedColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override  
	protected void onDraw(Canvas canvas) {    
		super.onDraw(canvas);   
		if (viewPager == null) {
			return;
		}

		// Page count comes from the adapter on each draw; with zero pages nothing is drawn.
		final int count = viewPager.getAdapter().getCount();    
		if (count == 0) {
			return;
		}

		// If the saved or scrolled page is past the end, for example after the adapter shrinks, it
		// jumps to the last page and skips drawing this frame.
		if (currentPage >= count) {            
			setCurrentItem(count - 1);
			return;
		}  

		final int paddingLeft = getPaddingLeft();
		// For example, width 720 with no padding and 2 pages gives a page width of 360; at page 0
		// with offset 0.5 the bar spans 180 to 540.
		final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count); 

		final float left = paddingLeft + pageWidth * (currentPage + positionOffset);        
		final float right = left + pageWidth;        
		final float top = getPaddingTop();        
		// The bar fills the full height inside the vertical padding.
		final float bottom = getHeight() - getPaddingBottom();

		canvas.drawRect(left, top, right, bottom, paint);   
	}

	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing.
		if (viewPager != view) {
			if (viewPager != null) {                
				viewPager.setOnPageChangeListener(null);
			}

			// A null view throws here, because getAdapter is called on it.
			PagerAdapter adapter = view.getAdapter();

			if (adapter == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}

			viewPager = view;            
			// ViewPager keeps one listener set this way, so outside listeners must be passed
			// through this view's setOnPageChangeListener.
			viewPager.setOnPageChangeListener(this);
			invalidate();
		}
	}
	
	private OnClickListener tabClickListener  = new PageIndicatorClickListener(this);
	
	/**
	 * Each view's tag is its position in the argument list, starting at 0.
	 */
	public void setTabView(View... views) {
		if (views != null) {
			for (int i = 0; i < views.length; i++) {
				View tv = views[i];
				tv.setTag(i);
				tv.setOnClickListener(tabClickListener);
			}
		}
	}
	
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		final int previousItem = viewPager.getCurrentItem();
		viewPager.setCurrentItem(item);
		updateSelection(item);
		// ViewPager reports no selection when the item doesn't change, so the outside listener is
		// told directly.
		if (pageChangeListener != null && previousItem == item) {
			pageChangeListener.onPageSelected(item);
		}
	}

	private void updateSelection(int item) {
		
	}

	private int scrollState;
	/**
	 * Updated by onPageScrolled and restored from saved state; positionOffset is the fraction past
	 * that page, from 0 up to 1.
	 */
	private int currentPage;
	private float positionOffset;

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Position is the leftmost visible page, so during a swipe from 1 to 0 it reads 0 with an
		// offset approaching 1.
		currentPage = position;
		this.positionOffset = positionOffset;
		invalidate();
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		updateSelection(position);
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast expects the state produced by onSaveInstanceState below.
		PageIndicatorSavedState savedState = (PageIndicatorSavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		PageIndicatorSavedState savedState = new PageIndicatorSavedState(superState);
		// positionOffset isn't saved, so after a restore the bar sits at the start of the saved
		// page.
		savedState.currentPage = currentPage;
		return savedState;
	}

}
