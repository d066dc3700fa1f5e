/*
 * A like control built from an inflated layout holding a check box and a count label. setLikeState
 * stores the liked flag and the count, then either applies them directly or starts animations. In
 * the animated case the check box scales up and the label slides by offsets derived from the
 * view's height and text size. The listener objects receive this view. The public static helpers
 * forward to private animations and fields, which gives other classes a way to run the later
 * steps.
 */
package com.rennonix.ga.client.widget.summer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.CheckBoxAnimListener;
import unnamed.CountHideListener;
import unnamed.CountSlideDownListener;
import unnamed.CountSlideUpListener;
import unnamed.PressAnimListener;

public class LikeView extends LinearLayout {

    private CheckBox likeCheckBox;
    private TextView countTextView;

    private boolean liked;
    private int count;

    /**
     * Offsets in pixels for moving the label. They are recomputed on every setLikeState call from
     * the current height, so they match the size at that call.
     */
    private float countOffsetTop;
    private float countOffsetBottom;

    /**
     * Holds the alpha animator of the most recent animateCheckBox run; each run replaces it.
     */
    ObjectAnimator alphaAnimator;

    public LikeView(Context context) {
        super(context);
        initView(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View currentView = LayoutInflater.from(context).inflate(R.layout.view_like, this, true);
        likeCheckBox = (CheckBox) currentView.findViewById(R.id.cb_like);
        countTextView = (TextView) currentView.findViewById(R.id.tv_count);
    }

    /**
     * A state of 1 means liked, and any other value means not liked. Without animation, the check
     * box and label update at once. With animation, the check box animation always runs its 300 ms
     * branch. The label slides down when liked and up when not, and neither the check box nor the
     * label text is set here.
     */
    public void setLikeState(int state, int count, boolean hasAnimation) {
        this.liked = state == 1;
        this.count = count;

        this.countOffsetTop = computeCountOffsetTop();
        this.countOffsetBottom = computeCountOffsetBottom();

        if (hasAnimation) {
            animateCheckBox(true);
            slideCount(liked);
        } else {
            likeCheckBox.setChecked(liked);
            updateCountText(count);
        }
    }

    /**
     * Liked: the label moves from 0 to countOffsetBottom over 300 ms. Not liked: it moves to
     * -countOffsetBottom over 200 ms. Each direction attaches its own listener.
     */
    private void slideCount(boolean zanOrCancelZan) {
        ObjectAnimator animator;
        if (zanOrCancelZan) {
            animator = ObjectAnimator.ofFloat(countTextView, "translationY", 0, countOffsetBottom);
            animator.setDuration(300);
            animator.addListener(new CountSlideDownListener(this));
            animator.start();
        } else {
            animator = ObjectAnimator.ofFloat(countTextView, "translationY", 0, -countOffsetBottom);
            animator.setDuration(200);
            animator.addListener(new CountSlideUpListener(this));
            animator.start();
        }
    }

    private void hideCountUpAnimation() {
        // Moves the label from countOffsetBottom, below its rest position, to -countOffsetTop,
        // above it, over 200 ms.
        ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(countTextView, "translationY", countOffsetBottom, -countOffsetTop);
        hideAnimation.setDuration(200);
        hideAnimation.addListener(new CountHideListener(this));
        hideAnimation.start();
    }

    private void showCountBounceFromTopAnimation() {
        ObjectAnimator topAnimator;
        ObjectAnimator bottomAnimator;
        // Drops the label from -countOffsetTop to 2 px below rest over 200 ms, then settles it
        // back to 0 over 100 ms, which gives a small bounce; before() runs the two in sequence.
        topAnimator = ObjectAnimator.ofFloat(countTextView, "translationY", -countOffsetTop, 2);
        bottomAnimator = ObjectAnimator.ofFloat(countTextView, "translationY", 2, 0);
        bottomAnimator.setDuration(100);
        topAnimator.setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(topAnimator).before(bottomAnimator);
        animatorSet.start();
    }

    private void showCountBounceFromAboveAnimation() {
        ObjectAnimator topAnimator;
        ObjectAnimator bottomAnimator;
        // The same bounce, but it starts from -countOffsetBottom, a longer travel because that
        // offset adds the text size instead of subtracting it.
        topAnimator = ObjectAnimator.ofFloat(countTextView, "translationY", -countOffsetBottom, 2);
        bottomAnimator = ObjectAnimator.ofFloat(countTextView, "translationY", 2, 0);
        bottomAnimator.setDuration(100);
        topAnimator.setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(topAnimator).before(bottomAnimator);
        animatorSet.start();
    }

    private void updateCountText(int count) {
        // The colour follows the stored liked flag, not the count. A count of zero or less hides
        // the label, but its text is still set, so the text is current when the label shows again.
        if (liked) {
            countTextView.setTextColor(getResources().getColor(R.color.text_highlight_red));
        } else {
            countTextView.setTextColor(getResources().getColor(R.color.like_count_text_normal));
        }
        if (count > 0) {
            countTextView.setVisibility(VISIBLE);
        } else {
            countTextView.setVisibility(GONE);
        }
        countTextView.setText(String.valueOf(count));
    }

    private void animateCheckBox(boolean likeOrCancelLike) {

        // The set's duration overrides each child's, so all three animators run together for 300
        // ms or 200 ms. In the like branch alpha goes from 1 to 1, so the box stays opaque; the
        // other branch fades in from 0.2.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(likeCheckBox, "scaleX", 1, 1.5f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(likeCheckBox, "scaleY", 1, 1.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        if (likeOrCancelLike) {
            animatorSet.setDuration(300);
            alphaAnimator = ObjectAnimator.ofFloat(likeCheckBox, "alpha", 1, 1);
        } else {
            animatorSet.setDuration(200);
            alphaAnimator = ObjectAnimator.ofFloat(likeCheckBox, "alpha", 0.2f, 1);
        }
        animatorSet.addListener(new CheckBoxAnimListener(this, likeOrCancelLike));
        animatorSet.play(alphaAnimator).with(animatorX).with(animatorY);
        animatorSet.start();
    }

    private void pressAnimation() {
        // Shrinks the check box from the enlarged 1.5 scale to 0.9 over 400 ms, and the listener
        // runs when the set ends. releaseAnimation brings the scale from 0.9 back to 1 over 200
        // ms.
        ObjectAnimator  animatorX = ObjectAnimator.ofFloat(likeCheckBox, "scaleX", 1.5f, 0.9f);
        ObjectAnimator  animatorY = ObjectAnimator.ofFloat(likeCheckBox, "scaleY", 1.5f, 0.9f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.addListener(new PressAnimListener(this));
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    private void releaseAnimation() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(likeCheckBox, "scaleX", 0.9f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(likeCheckBox, "scaleY", 0.9f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    /**
     * A height of 60 px and a text size of 20 px give a top offset of 20 and a bottom offset of
     * 40. Before layout the height is 0, so the two offsets become -10 and 10.
     */
    private float computeCountOffsetTop() {
        float hollowHeight = getHeight();
        float fontSize = countTextView.getTextSize();
        return (hollowHeight - fontSize) / 2.0f;
    }

    public float computeCountOffsetBottom() {
        float hollowHeight = getHeight();
        float fontSize = countTextView.getTextSize();
        return (hollowHeight + fontSize) / 2.0f;
    }

    /**
     * Static accessors that take the view as an argument; each one reads a private field of that
     * instance or calls one of its private methods.
     */
    public static int getCount(LikeView viewHolder) {
        return viewHolder.count;
    }

    public static void applyCount(LikeView viewHolder, int count) {
        viewHolder.updateCountText(count);
    }

    public static void applyChecked(LikeView viewHolder, boolean isAnimation) {
        viewHolder.animateCheckBox(isAnimation);
    }

    public static void showCountBounceFromAbove(LikeView viewHolder) {
        viewHolder.showCountBounceFromAboveAnimation();
    }

    public static void hideCountUp(LikeView viewHolder) {
        viewHolder.hideCountUpAnimation();
    }

    public static void showCountBounceFromTop(LikeView viewHolder) {
        viewHolder.showCountBounceFromTopAnimation();
    }

    public static boolean isLiked(LikeView viewHolder) {
        return viewHolder.liked;
    }

    public static CheckBox getLikeCheckBox(LikeView viewHolder) {
        return viewHolder.likeCheckBox;
    }

    public static void playPressAnimation(LikeView viewHolder) {
        viewHolder.pressAnimation();
    }

    public static void playReleaseAnimation(LikeView viewHolder) {
        viewHolder.releaseAnimation();
    }
}
