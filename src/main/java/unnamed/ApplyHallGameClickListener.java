/*
 * Click handler for the apply hall. It opens GuildGameManagerActivity with argument 1 and then
 * finishes the hall activity, so pressing back does not return to the hall.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyHallActivity;

public class ApplyHallGameClickListener implements View.OnClickListener {
    final GiftPackageApplyHallActivity activity;

    public ApplyHallGameClickListener(GiftPackageApplyHallActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        GuildGameManagerActivity.start(this.activity, 1);
        this.activity.finish();
    }
}
