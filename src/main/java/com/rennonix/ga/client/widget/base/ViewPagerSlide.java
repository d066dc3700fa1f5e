/*
 * Adds a switch to ViewPagerFixed that, when off, makes the pager neither intercept nor handle
 * touch, so swipes cannot change pages while children still get events. It starts on, and
 * setSlideEnable toggles it.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPagerFixed {

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean slideEnabled = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(slideEnabled){
			return super.onTouchEvent(ev);
		}else{
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(slideEnabled){
			return super.onInterceptTouchEvent(ev);
		}else{
			return false;
		}
	}

	public void setSlideEnable(boolean enable) {
		slideEnabled = enable;
	}
}
