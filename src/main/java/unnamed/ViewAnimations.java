/*
 * Static helpers that run one-off view animations from android.view.animation. slideIn, slideOut,
 * fadeIn and fadeOut set the final visibility before animating, and return at once if the view is
 * already in the target state. shake, spin and pulse run only on visible views and pivot on the
 * view's centre. slideAndFade hides the view and plays a combined move and fade.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.rennonix.ga.base.util.Log;

public class ViewAnimations {

    public static void slideIn(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        // The view is made visible before the animation starts, so it ends visible. It slides up
        // from one view height below its resting place; a height of 0 gives no visible movement.
        view.setVisibility(View.VISIBLE);

        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void slideOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // INVISIBLE keeps the view's layout space. The parent still draws a child while a view
        // animation runs on it, so the slide down plays and the view stays hidden afterwards.
        view.setVisibility(View.INVISIBLE);

        Animation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void fadeIn(View view, AnimationListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        // The listener is set as given, so a null listener simply means no callbacks.
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void fadeOut(View view, AnimationListener listener) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setVisibility(View.INVISIBLE);

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void shake(View view, AnimationListener listener) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        // These are absolute pivot coordinates in the view's own pixels. For example, a 200x80
        // view pivots at (100, 40).
        int pivotX = view.getWidth() / 2;
        int pivotY = view.getHeight() / 2;

        // Rocks between +1.5 and -1.5 degrees. Four repeats in REVERSE mode give five passes of 80
        // ms, about 400 ms in total.
        RotateAnimation animation = new RotateAnimation(1.5f, -1.5f, pivotX, pivotY);
        animation.setDuration(80);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setRepeatCount(4);
        animation.setRepeatMode(Animation.REVERSE);

        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    public static void spin(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int pivotX = view.getWidth() / 2;
        int pivotY = view.getHeight() / 2;
        Log.d("anim_debug", "center x = " + pivotX + "; y = " + pivotY);
        // One full turn every 15 seconds at constant speed, repeating until the view's animation
        // is cleared or replaced.
        Animation animation = new RotateAnimation(0, 360, pivotX, pivotY);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(15000);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    public static void pulse(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        int pivotX = view.getWidth() / 2;
        int pivotY = view.getHeight() / 2;
        // Grows to 105% around the centre over 500 ms. fillAfter is not set, so the view returns
        // to normal size when the animation ends.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, pivotX, pivotY);
        sa.setDuration(500);
        sa.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(sa);
    }

    public static void slideAndFade(View view, int dx, int dy, AnimationListener listener) {
        // Uses a default duration of 1500 ms.
        slideAndFadeWithDuration(view, dx, dy, 1500, listener);
    }

    public static void slideAndFadeWithDuration(View view, int dx, int dy, int duration, AnimationListener listener) {
        // Hidden before starting so the view stays invisible after it moves by dx and dy pixels
        // and fades out.
        view.setVisibility(View.INVISIBLE);
        Animation animation = new TranslateAnimation(0, dx, 0, dy);
        animation.setDuration(duration);
        Animation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(duration);
        // Passing true shares the set's interpolator with both child animations, so the move and
        // the fade stay in step.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(fadeAnimation);
        if (listener != null) {
            animationSet.setAnimationListener(listener);
        }
        view.startAnimation(animationSet);
    }

}
