/*
 * Builds and drives a view's background and elevation on API 21 and later using platform drawables
 * and animators. setBackgroundDrawable wraps a tinted shape, optionally layers a border under it,
 * puts the result inside a RippleDrawable and installs that on paddedView. applyStateElevation
 * attaches a StateListAnimator that animates translationZ as the view's state changes. The
 * platform ripple and state animator follow view state on their own, so the manual state hooks do
 * nothing and needsUpdate reports false.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.design.widget.CircularBorderDrawable;
import android.support.design.widget.CircularBorderDrawableLollipop;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(21)
public class ButtonBackgroundLollipop extends ItemViewHolder {
    private Interpolator interpolator;


    public ButtonBackgroundLollipop(View view, PaddedView paddedView) {
        super(view, paddedView);

        // In the layout editor preview the interpolator is not loaded, so it stays null there and
        // applyInterpolator hands null to each animator.
        if (!view.isInEditMode()) {
            interpolator = AnimationUtils.loadInterpolator(this.view.getContext(),
                    android.R.interpolator.fast_out_slow_in);
        }
    }

    @Override
    void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
                                               int rippleColor, int borderWidth) {
        // Wrapping lets the DrawableCompat tint calls below apply to the shape, and the wrapped
        // drawable is what gets stored and layered.
        shapeDrawable = DrawableCompat.wrap(createShapeDrawable());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        // A null mode leaves the wrapped drawable's existing tint mode in place.
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        }
        Drawable rippleContent = shapeDrawable;
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            // LayerDrawable draws its layers in array order, so the border is painted first and
            // the shape on top of it.
            rippleContent = new LayerDrawable(new Drawable[] { borderDrawable, shapeDrawable });
        } else {
            // Clearing the field means a border built by an earlier call does not outlive a call
            // that asks for no border.
            borderDrawable = null;
        }
        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), rippleContent,
                null);
        paddedView.setBackground(rippleDrawable);
        // Setting a background can copy the drawable's padding onto the view, so the padding is
        // reset to zero afterwards.
        paddedView.setPadding(0, 0, 0, 0);
    }

    @Override
    void setRippleColor(int rippleColor) {
        // Any other drawable type in rippleDrawable falls back to the superclass handling.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(ColorStateList.valueOf(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }

    @Override
    public void setElevation(float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    @Override
    void applyStateElevation(float elevation) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        // Raise translationZ to the elevation in the first two state sets, rest at zero otherwise
        stateListAnimator.addState(elevatedStateSet,
                applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", elevation)));
        stateListAnimator.addState(secondElevatedStateSet,
                applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", elevation)));
        // StateListAnimator uses the first added state set that matches the view's state, so the
        // resting entry applies only when neither elevated set matches.
        stateListAnimator.addState(restingStateSet,
                applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", 0f)));

        // Set the constructed state list animator
        view.setStateListAnimator(stateListAnimator);
    }

    /**
     * The ripple and the StateListAnimator react to drawable state themselves, so nothing has to
     * be forwarded here.
     */
    @Override
    void onDrawableStateChanged(int[] stateSet) {
        // no-op
    }

    @Override
    void jumpDrawableToCurrentState() {
        // no-op
    }

    @Override
    boolean needsUpdate() {
        return false;
    }

    private Animator applyInterpolator(Animator animator) {
        animator.setInterpolator(interpolator);
        return animator;
    }

    @Override
    CircularBorderDrawable createShadowDrawable() {
        return new CircularBorderDrawableLollipop();
    }
}
