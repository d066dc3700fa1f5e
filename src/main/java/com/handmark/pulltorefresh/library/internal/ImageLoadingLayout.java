/*
 * Implements a pull-to-refresh header that shows two images instead of text: a pull-down image and
 * a loading image, both inflated from one header layout. The refresh state callbacks only toggle
 * the visibility of these two images; the label, typeface and pull-progress callbacks do nothing.
 * Size queries report from the inner frame and the loading image, and setWidth and setHeight
 * resize this view through its existing layout params.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

import unnamed.ILoadingLayout;

public class ImageLoadingLayout extends FrameLayout implements ILoadingLayout {
	
	private FrameLayout innerLayout;
	private ImageView pullDownImage;
	private ImageView loadingImage;

	/**
	 * Inflates the header into this frame, finds the three children, pins the inner frame to the
	 * bottom, then calls onReset so both images start visible.
	 */
	public ImageLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.pull_to_refresh_header_image, this);
		
		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		pullDownImage = (ImageView) findViewById(R.id.ptr_pull_down_image);
		loadingImage = (ImageView) findViewById(R.id.ptr_loading_image);
		
		final FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
		// Anchors the inner frame to the bottom of this layout whenever this layout is taller than
		// the frame.
		imgLp.gravity = Gravity.BOTTOM;
		
		onReset();
	}
	
	public ImageLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onPull(float scaleOfLayout) {
		
	}

	@Override
	public void onPullToRefresh() {
		
		pullDownImage.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
				
	}

	@Override
	public void onReleaseToRefresh() {
		
		// Releasing hides the pull-down image and leaves only the loading image showing.
		pullDownImage.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
				
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		// The null check covers the attribute-set constructor, which never assigns loadingImage.
		if(loadingImage != null){
			loadingImage.setImageDrawable(drawable);
		}
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		
	}

	@Override
	public void onRefreshing() {
		
		pullDownImage.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
				
	}

	@Override
	public void onReset() {
		
		pullDownImage.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
				
	}

	@Override
	public int getContentSize() {
		
		// Reports half the inner frame's height, e.g. a 200 px frame gives 100; it is 0 before the
		// first layout pass.
		return innerLayout.getHeight() / 2;
		
	}

	@Override
	public int getLoadingHeight() {
		
		// Also 0 until the loading image has been laid out.
		return loadingImage.getHeight();
		
	}
	
	public void setTextTypeface(Typeface tf) {
		
	}

	@Override
	public void setWidth(int width) {
		
		// Needs layout params to exist, so this view must already be attached to a parent; the
		// params are changed in place and requestLayout applies them.
		getLayoutParams().width = width;
		requestLayout();
	}

	@Override
	public void setHeight(int height) {
		
		getLayoutParams().height = height;
		requestLayout();
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onHidden() {
		// The only state in which both images are hidden; onShown makes them visible again.
		pullDownImage.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
	}

	@Override
	public void onShown() {
		pullDownImage.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
	}

}
