/*
 * Starts the avatar shake on the red gift fragment, reporting to the fragment's animation
 * listener, and spins the fragment's progress view at the same time.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFragment;

public class RedGiftRefreshRunnable implements Runnable {
    final RedGiftPackageFragment fragment;

    public RedGiftRefreshRunnable(RedGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        ViewAnimations.shake(RedGiftPackageFragment.getAvatarView(this.fragment), RedGiftPackageFragment.getAnimationListener(this.fragment));
        ViewAnimations.spin(RedGiftPackageFragment.getProgressView(this.fragment));
    }
}
