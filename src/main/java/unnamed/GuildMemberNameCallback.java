/*
 * Shows a guild member's display name on the red gift package detail screen once the member info
 * has loaded.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageDetailActivity;
import com.rennonix.ga.model.guild.GuildMemberInfo;

public class GuildMemberNameCallback implements GuildMemberInfoCallback {
    final RedGiftPackageDetailActivity activity;

    public GuildMemberNameCallback(RedGiftPackageDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onMemberLoaded(GuildMemberInfo guildMemberInfo) {
        String name = guildMemberInfo.getDisplayName();
        this.activity.memberNameView.setText(name);
        // The name view becomes visible only here, after the name has been set.
        this.activity.memberNameView.setVisibility(View.VISIBLE);
    }
}
