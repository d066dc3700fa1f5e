/*
 * On click, opens the guild notice screen and marks the notice read. If the first-notice hint is
 * visible, it also records per user that the hint was seen and hides it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

public class NoticeDismissClickListener implements View.OnClickListener {

    public NoticeDismissClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        NavigationUtil.startGuildNoticeActivity(fragment.getActivity());
        GuildInfoOverviewFragment.markNoticeAsRead(fragment);
        // The hint is hidden right after the preference write, so the write happens only on the
        // first click while the hint shows.
        if (GuildInfoOverviewFragment.getFirstNoticeHint(fragment).getVisibility() == View.VISIBLE) {
            // The key joins FirstNotice_ with the current uid, so each account keeps its own flag,
            // and false is stored.
            ResourceHelper.getPreferencesProxy("ReadNoticePreference").putBoolean("FirstNotice_" + ManagerProxy.getManager(AccountService.class).getMyUid(), false);
            GuildInfoOverviewFragment.getFirstNoticeHint(fragment).setVisibility(View.GONE);
        }
    }
}
