/*
 * Opens the head icon screen for the fragment's guild account when the clicked view is the
 * fragment's logo image.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;

public class UserHeadIconClickListener implements View.OnClickListener {

    public UserHeadIconClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        // This is an identity test, so any other view that shares this listener is ignored.
        if (v == GuildInfoOverviewFragment.getLogoImage(fragment)) {
            ActivityUserHeadIcon.start(fragment.getActivity(), GuildInfoOverviewFragment.getGuildAccount(fragment));
        }
    }
}
