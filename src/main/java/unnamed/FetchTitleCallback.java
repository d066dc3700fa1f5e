/*
 * Fills the fetch-detail fragment's title once a guild member's info arrives.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFetchDetailFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;

public class FetchTitleCallback implements GuildMemberInfoCallback {
    final RedGiftPackageFetchDetailFragment fragment;

    public FetchTitleCallback(RedGiftPackageFetchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMemberLoaded(GuildMemberInfo guildMemberInfo) {
        // The member's display name is passed as a format argument and substituted into the
        // placeholder of the red_gift_fetch_desc resource.
        RedGiftPackageFetchDetailFragment.getTitleView(this.fragment).setText(this.fragment.getString(R.string.red_gift_fetch_desc, new Object[]{guildMemberInfo.getDisplayName()}));
    }
}
