/*
 * Opens the detail screen, with the delete action, for the notice the notice overview fragment
 * currently holds, and does nothing when that notice is null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;

public class NoticeDetailClickListener implements View.OnClickListener {

    public NoticeDetailClickListener(GuildNoticeOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildNoticeOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        if (GuildNoticeOverviewFragment.getNotice(fragment) != null) {
            // The clicked view's context is cast to Activity, so the view must sit in an activity
            // context or the cast throws ClassCastException.
            GuildNoticeDetailActivity.start((Activity) v.getContext(), GuildNoticeOverviewFragment.getNotice(fragment), GuildNoticeActivity.ACTION_DELETE);
        }
    }
}
