/*
 * Click handler that opens the gift package apply record screen from the hall activity through
 * NavigationUtil, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyHallActivity;

public class ApplyHallHelpClickListener implements View.OnClickListener {
    final GiftPackageApplyHallActivity activity;

    public ApplyHallHelpClickListener(GiftPackageApplyHallActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NavigationUtil.startGiftPackageApplyRecordActivity(this.activity);
    }
}
