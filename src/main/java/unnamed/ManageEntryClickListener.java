/*
 * Opens the guild notice screen, but only when the clicked view is the fragment's notice entry
 * view.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;

public class ManageEntryClickListener implements View.OnClickListener {

    public ManageEntryClickListener(GuildNoticeOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildNoticeOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        // This is an identity test, so clicks from any other view that shares this listener are
        // ignored.
        if (v == GuildNoticeOverviewFragment.getNoticeEntryView(fragment)) {
            NavigationUtil.startGuildNoticeActivity(fragment.getActivity());
        }
    }
}
