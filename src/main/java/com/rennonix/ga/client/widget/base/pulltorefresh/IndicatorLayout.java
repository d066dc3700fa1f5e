/*
 * Wraps one arrow image in a frame that is shown and hidden with two loaded animations. The frame
 * is the listener for both and keeps its visibility in step: it becomes visible when either
 * animation starts and gone when the hide animation ends.
 */
package com.rennonix.ga.client.widget.base.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rennonix.ga.R;

public class IndicatorLayout extends FrameLayout implements Animation.AnimationListener {

    public IndicatorLayout(Context context) {
        super(context);
        initViews(context);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private ImageView indicatorImage;

    private Animation showAnimation;

    private Animation hideAnimation;

    private void initViews(Context context) {
        indicatorImage = new ImageView(context);
        indicatorImage.setImageResource(R.drawable.refresh_jiantou3_icon);
        addView(indicatorImage);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.tt_show);
        showAnimation.setAnimationListener(this);

        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.tt_hide);
        hideAnimation.setAnimationListener(this);
    }

    /**
     * While an animation is attached, the indicator counts as showing only if that animation is
     * the show animation; otherwise visibility decides.
     */
    public final boolean isShowing() {
        Animation currentAnim = getAnimation();
        if (currentAnim != null) {
            return showAnimation == currentAnim;
        }
        return getVisibility() == View.VISIBLE;
    }

    public void hide() {
        startAnimation(hideAnimation);
    }

    public void show() {
        // Clears any animation left on the image before the frame starts its own show animation.
        indicatorImage.clearAnimation();
        startAnimation(showAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Making the frame visible at the start of both animations lets the hide animation play on
        // screen.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == hideAnimation) {
            indicatorImage.clearAnimation();
            setVisibility(View.GONE);
        } else if (animation == showAnimation) {
            setVisibility(View.VISIBLE);
        }

        // Detaching the finished animation makes isShowing fall back to visibility.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
