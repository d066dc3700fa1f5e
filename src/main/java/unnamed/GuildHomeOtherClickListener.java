/*
 * Join handler that converts the fragment's stored guild detail and opens the join flow. While no
 * detail is stored, the conversion gives null and GuildJoinHelper does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.home.other.GuildHomeOtherFragment;

public class GuildHomeOtherClickListener implements View.OnClickListener {
    final GuildHomeOtherFragment fragment;

    public GuildHomeOtherClickListener(GuildHomeOtherFragment guildHomeOtherFragment) {
        this.fragment = guildHomeOtherFragment;
    }

    @Override
    public void onClick(View view) {
        GuildJoinHelper.showJoinGuildDialog(this.fragment, GuildJoinHelper.toGuildBaseInfo(GuildHomeOtherFragment.getGuildInfo(this.fragment)));
    }
}
