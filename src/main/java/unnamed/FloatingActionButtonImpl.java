/*
 * Builds and animates the background of a floating button view. setBackgroundDrawable stacks an
 * optional border, a tinted base layer and a ripple mask layer into a LayerDrawable, wraps that in
 * a RoundRectShadowDrawable installed through the shadow delegate, then copies the shadow's
 * padding onto the delegate. The tint, ripple and elevation setters change those drawables
 * afterwards, so setBackgroundDrawable has to run first. Drawable state changes go to a
 * ViewStateAnimator built in the constructor. addShadowListener and removeShadowListener either
 * play the design_fab_out or design_fab_in animation, or report the result to the callback at
 * once.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.CircularBorderDrawable;
import android.support.design.R;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FloatingActionButtonImpl extends FloatingActionButtonImpl2 {
    Drawable innerDrawable;
    CircularBorderDrawable borderDrawable;
    Drawable outerDrawable;
    RoundRectShadowDrawable shadowDrawable;
    /**
     * Resting shadow size; elevation plus pressedTranslationZ is the maximum shadow size handed to
     * the shadow drawable.
     */
    float elevation;
    float pressedTranslationZ;
    /**
     * Read by both visibility methods to decide whether an animation is already under way; nothing
     * in this class sets it.
     */
    boolean isAnimating;
    private int shortAnimTime;
    private ViewStateAnimator stateAnimator;

    public FloatingActionButtonImpl(View view,
                                        PaddedView shadowDelegate) {
        super(view, shadowDelegate);

        // Duration from the View
        shortAnimTime = view.getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        // configureAnimation gives every state entry the fastOutSlowIn interpolator and the
        // platform short animation duration. Pressed and focused use a ProgressOffsetHelper; the
        // empty state set uses a SeekBarValueProvider.
        stateAnimator = new ViewStateAnimator();
        stateAnimator.setView(view);
        stateAnimator.addAnimation(PRESSED_ENABLED_STATE_SET,
                configureAnimation(new ProgressOffsetHelper(this)));
        stateAnimator.addAnimation(FOCUSED_ENABLED_STATE_SET,
                configureAnimation(new ProgressOffsetHelper(this)));
        stateAnimator.addAnimation(EMPTY_STATE_SET,
                configureAnimation(new SeekBarValueProvider(this)));
    }

    @Override
    void setBackgroundDrawable(ColorStateList backgroundTint,
                                      PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
        // Tint the background, then layer the ripple mask on top of it
        // so that the ripple can be tinted without affecting the base.
        innerDrawable = DrawableCompat.wrap(createGradientDrawable());
        DrawableCompat.setTintList(innerDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(innerDrawable, backgroundTintMode);
        }

        // Mask drawable used for touch feedback.
        outerDrawable = DrawableCompat.wrap(createGradientDrawable());
        // The ripple color shows only while focused or pressed; in every other state the mask tint
        // is transparent (see createColorStateList).
        DrawableCompat.setTintList(outerDrawable, createColorStateList(rippleColor));
        DrawableCompat.setTintMode(outerDrawable, PorterDuff.Mode.MULTIPLY);

        // The border, if any, goes beneath the other layers
        Drawable[] layers;
        // LayerDrawable draws index 0 first, so the border sits beneath the base and mask layers.
        // A width of zero or less gives no border.
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            layers = new Drawable[] {borderDrawable, innerDrawable, outerDrawable};
        } else {
            // Cleared so that setBackgroundTintList does not tint a border left from an earlier
            // call.
            borderDrawable = null;
            layers = new Drawable[] {innerDrawable, outerDrawable};
        }


        // The shadow ranges from elevation to elevation plus pressedTranslationZ; for example, 6
        // and 6 give sizes 6 and 12.
        shadowDrawable = new RoundRectShadowDrawable(view.getResources(),
                new LayerDrawable(layers), shadowDelegate.getRatio(),
                elevation, elevation + pressedTranslationZ);
        shadowDrawable.setAddPaddingForCorners(false);
        shadowDelegate.setBackground(shadowDrawable);

        // Make sure we update the padding so that we eat into the requested padding
        updatePadding();
    }

    @Override
    void setBackgroundTintList(ColorStateList tint) {
        // Only the base layer and the border follow the background tint; the ripple mask keeps its
        // own tint list.
        DrawableCompat.setTintList(innerDrawable, tint);
        if (borderDrawable != null) {
            borderDrawable.setBorderTint(tint);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(innerDrawable, tintMode);
    }

    @Override
    void setRippleColor(int rippleColor) {
        DrawableCompat.setTintList(outerDrawable, createColorStateList(rippleColor));
    }

    @Override
    void setElevation(float elevation) {
        // Skipped when the value is unchanged or when no background has been built yet; in that
        // second case the field is not stored either. Example: elevation 6 with
        // pressedTranslationZ 2 gives setShadowSize(6, 8), and the padding is recomputed because
        // the shadow size changed.
        if (this.elevation != elevation && shadowDrawable != null) {
            shadowDrawable.setShadowSize(elevation, pressedTranslationZ + elevation);
            this.elevation = elevation;
            updatePadding();
        }
    }

    @Override
    void setHoverElevation(float hoverElevation) {
        // The hover value is stored as pressedTranslationZ, and only the maximum shadow size
        // changes: elevation 6 with hover 4 gives a maximum of 10.
        if (this.pressedTranslationZ != hoverElevation && shadowDrawable != null) {
            this.pressedTranslationZ = hoverElevation;
            shadowDrawable.setMaxShadowSize(this.elevation + hoverElevation);
            updatePadding();
        }
    }

    @Override
    void onStateChanged(int[] state) {
        stateAnimator.setState(state);
    }

    @Override
    void onCompatShadowChanged() {
        stateAnimator.cancelAnimation();
    }

    @Override
    void addShadowListener(AnimationCallback listener) {
        // If an animation is already running or the view is not visible, nothing is played and the
        // callback hears onHidden at once.
        if (isAnimating || view.getVisibility() != View.VISIBLE) {
            if (listener != null) {
                listener.onHidden();
            }
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.design_fab_out);
        anim.setInterpolator(AnimationInterpolators.fastOutSlowIn);
        // Calling setDuration after loading replaces the resource's duration with 200 ms.
        anim.setDuration(200L);
        anim.setAnimationListener(new TeamVoiceAnimationListener2(this, listener));
        view.startAnimation(anim);
    }

    @Override
    void removeShadowListener(AnimationCallback listener) {
        if (view.getVisibility() == View.VISIBLE && !isAnimating) {
            if (listener != null) {
                listener.onShown();
            }
            return;
        }

        view.clearAnimation();
        // Made visible before the animation starts, so that the fade-in is drawn on a shown view.
        view.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.design_fab_in);
        anim.setDuration(200L);
        anim.setInterpolator(AnimationInterpolators.fastOutSlowIn);
        anim.setAnimationListener(new AnimationEndListener(this, listener));
        view.startAnimation(anim);
    }

    /**
     * Needs shadowDrawable to be set. The shadow's insets become the delegate's padding, so
     * content stays inside the shadow area.
     */
    private void updatePadding() {
        Rect rect = new Rect();
        shadowDrawable.getPadding(rect);
        shadowDelegate.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    private Animation configureAnimation(Animation a) {
        a.setInterpolator(AnimationInterpolators.fastOutSlowIn);
        a.setDuration(shortAnimTime);
        return a;
    }

    private static ColorStateList createColorStateList(int selectedColor) {
        // ColorStateList uses the first entry whose state set matches, so the empty set goes last
        // as the fallback. Example: a pressed, enabled view matches the second entry and gets
        // selectedColor, while an enabled view that is neither pressed nor focused falls through
        // to transparent.
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;

        states[i] = FOCUSED_ENABLED_STATE_SET;
        colors[i] = selectedColor;
        i++;

        states[i] = PRESSED_ENABLED_STATE_SET;
        colors[i] = selectedColor;
        i++;

        // Default enabled state
        states[i] = new int[0];
        colors[i] = Color.TRANSPARENT;

        return new ColorStateList(states, colors);
    }
}
