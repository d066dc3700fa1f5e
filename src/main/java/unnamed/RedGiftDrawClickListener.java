/*
 * Starts a red gift draw when tapped. It pulses the avatar, then asks GiftPackageService to draw
 * with the detail's package id and red package id, passing the fragment as owner of the
 * RedGiftDrawCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFragment;

public class RedGiftDrawClickListener implements View.OnClickListener {
    final RedGiftPackageFragment fragment;

    public RedGiftDrawClickListener(RedGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // A tap before the detail has loaded does nothing, with no animation and no request.
        if (RedGiftPackageFragment.getDetail(this.fragment) != null) {
            ViewAnimations.pulse(RedGiftPackageFragment.getAvatarView(this.fragment));
            ManagerProxy.getManager(GiftPackageService.class).drawRedGiftPackage(RedGiftPackageFragment.getDetail(this.fragment).giftPackageId, RedGiftPackageFragment.getDetail(this.fragment).redGiftPackageId, new RedGiftDrawCallback(this, this.fragment));
        }
    }
}
