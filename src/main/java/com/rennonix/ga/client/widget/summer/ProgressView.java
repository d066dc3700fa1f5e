/*
 * Shows an image that runs a rotation animation loaded from a resource, with the duration and
 * frame count taken from attributes and the frame count handed to ProgressInterpolator. The
 * animation starts in the constructor and restarts or stops whenever visibility changes.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rennonix.ga.R;

import unnamed.ProgressInterpolator;

public class ProgressView extends ImageView{

	/**
	 * Kept so setVisibility can restart the same animation after it was cleared.
	 */
	Animation animation;

	public ProgressView(Context context){
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);

		TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressView);
		 int frames = attributes.getInt(R.styleable.ProgressView_ProgressViewFrameNum, 24);    //default 24
		  int durationMillis = attributes.getInt(R.styleable.ProgressView_ProgressViewDuration, 1000);	//default 1000ms
		attributes.recycle();
		
		setAnimation(frames, durationMillis);
	}
	
	/**
	 * Loads a fresh animation on each call and starts it at once, replacing the one that
	 * setVisibility restarts.
	 */
	public void setAnimation(int frames, int durationMills){
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.roate);
		animation.setDuration(durationMills);
		animation.setInterpolator(new ProgressInterpolator(this, frames));
		startAnimation(animation);
	}

	@Override
	public void setVisibility(int visibility){
		super.setVisibility(visibility);
		// Only VISIBLE restarts it; INVISIBLE and GONE both clear it.
		if(View.VISIBLE == visibility){
			startAnimation(animation);
		}else{
			clearAnimation();
		}
	}

	
}
