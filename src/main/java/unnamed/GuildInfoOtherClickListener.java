/*
 * Opens the head icon screen for the guild's account when the guild icon is clicked, using the
 * detail that GuildInfoOtherCallback stored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.home.other.GuildInfoOtherFragment;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;

public class GuildInfoOtherClickListener implements View.OnClickListener {
    final GuildInfoOtherFragment fragment;

    public GuildInfoOtherClickListener(GuildInfoOtherFragment guildInfoOtherFragment) {
        this.fragment = guildInfoOtherFragment;
    }

    @Override
    public void onClick(View view) {
        // The identity check against the stored icon view ignores other views that share this
        // listener. Clicks are also ignored while no detail is stored or while the fragment has no
        // activity.
        if (view == GuildInfoOtherFragment.getGuildIcon(this.fragment) && GuildInfoOtherFragment.getGuildInfo(this.fragment) != null && this.fragment.getActivity() != null) {
            ActivityUserHeadIcon.start(this.fragment.getActivity(), GuildInfoOtherFragment.getGuildInfo(this.fragment).getAccount());
        }
    }
}
