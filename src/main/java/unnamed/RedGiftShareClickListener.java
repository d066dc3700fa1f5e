/*
 * Opens the fetch-detail screen for the activity's gift package id and red gift package id when
 * tapped. Both ids are read at click time, so the screen gets the values the activity holds at
 * that moment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageDetailActivity;

public class RedGiftShareClickListener implements View.OnClickListener {
    final RedGiftPackageDetailActivity activity;

    public RedGiftShareClickListener(RedGiftPackageDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NavigationUtil.startRedGiftPackageFetchDetailActivity(this.activity, this.activity.giftPackageId, this.activity.redGiftPackageId);
    }
}
