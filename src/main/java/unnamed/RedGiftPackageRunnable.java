/*
 * Runs the shake animation on the avatar view of the red gift package fragment that the owner
 * listener holds.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFragment;

class RedGiftPackageRunnable implements Runnable {

    final AnimationEndListener2 owner;

    RedGiftPackageRunnable(AnimationEndListener2 animationEndListener) {
        this.owner = animationEndListener;
    }

    @Override
    public void run() {
        // The fragment's animation listener is attached to the shake.
        ViewAnimations.shake(RedGiftPackageFragment.getAvatarView(this.owner.fragment),
                RedGiftPackageFragment.getAnimationListener(this.owner.fragment));
    }

}
