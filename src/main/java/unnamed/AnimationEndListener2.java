/*
 * Chains a delayed step after an animation: when the animation ends, a RedGiftPackageRunnable is
 * posted to the fragment's handler to run two seconds later.
 */
package unnamed;

import android.view.animation.Animation;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFragment;

public class AnimationEndListener2 implements Animation.AnimationListener {
    final RedGiftPackageFragment fragment;

    public AnimationEndListener2(RedGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The delay is 2000 ms, and the runnable is given this listener so it can reach the
        // fragment through it.
        RedGiftPackageFragment.getHandler(this.fragment).postDelayed(new RedGiftPackageRunnable(this), 2000);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
